/*
 * Single callback handing a PaymentModel to the implementer for an image upload.
 */
package com.ss.sportido.callbacks;

import com.ss.sportido.models.PaymentModel;

public interface ImageUploadCall {
    void impageUploadCall(PaymentModel model);
}
