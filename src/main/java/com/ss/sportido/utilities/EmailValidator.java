package com.ss.sportido.utilities;

import java.util.regex.Pattern;

/**
 * Checks the form of an e-mail address: name@domain.tld with a top-level part of two or more
 * letters.
 */
public class EmailValidator {

    private static final Pattern EMAIL_PATTERN = Pattern.compile(
            "^[_A-Za-z0-9-+]+(\\.[_A-Za-z0-9-+]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$");

    public boolean validate(String email) {
        return email != null && EMAIL_PATTERN.matcher(email.trim()).matches();
    }
}
