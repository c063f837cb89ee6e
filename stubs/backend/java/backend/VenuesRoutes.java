// Part of the backend stand-in (see BackendServer): venues by sport and their filters, venue landing
// with photos, packages, amenities and reviews, ratings, slot booking and payment (the billing paths
// answer unpaid), my bookings and check-in, passes, offers.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ThreadLocalRandom;

import static backend.Routes.p;
import static backend.Routes.s;

class VenuesRoutes {

    static void register(BackendServer server) {
        resolveSlotHours(server.store);
        // ---- venues by sport, sub-type and filters ----
        server.on("/v6/service/listing", (p, st) -> listing(st, p, p(p, "sport_id"), p(p, "book_date"), p(p, "book_time"), true));
        server.on("/v5/service/listing", (p, st) -> listing(st, p, "", p(p, "date"), p(p, "time"), false));
        server.on("/v4/service/listing/slot", (p, st) -> listing(st, p, "", p(p, "date"), "", false));
        server.on("/provider/filter/list", (p, st) -> {
            JsonArray data = new JsonArray();
            for (String id : bookableSports(st)) data.add(o("id", id, "sport_name", s(Routes.sport(st, id), "sport_name")));
            return Routes.result(data);
        });
        server.on("/subtype/listing", (p, st) -> {
            JsonArray data = new JsonArray();
            for (JsonObject sv : subtypeHeads(st, ""))
                data.add(o("subtype", s(sv, "subtype"), "min_cost", subtypeMinPrice(st, s(sv, "subtype")), "sport_id", s(sv, "sport_id"), "subtype_image", s(sv, "image")));
            return Routes.result(data);
        });
        // BookPageActivity and BookingActivity: the sports with venues, the player's own first.
        BackendServer.Route bookPage = (p, st) -> {
            JsonObject player = Routes.player(st, p(p, "player_id"));
            Set<String> mine = Routes.sportIds(player);
            List<String> sports = new ArrayList<>(bookableSports(st));
            sports.sort(Comparator.comparing(id -> mine.contains(id) ? 0 : 1));
            JsonArray data = new JsonArray();
            for (String id : Routes.page(sports, p(p, "page", "_tail"))) {
                JsonArray subtypes = new JsonArray();
                for (JsonObject sv : subtypeHeads(st, id)) {
                    String sub = s(sv, "subtype");
                    int venues = 0, offer = 0;
                    String insta = "0";
                    for (JsonObject other : services(st))
                        if (s(other, "subtype").equalsIgnoreCase(sub)) {
                            venues++;
                            if (s(other, "is_insta_booked").equals("1")) insta = "1";
                            JsonObject d = other.getAsJsonObject("app_discount");
                            if (d != null && s(d, "type").equals("1")) offer = Math.max(offer, (int) num(s(d, "value")));
                        }
                    subtypes.add(o("subtype", sub, "insta_booking", insta, "booking_type", s(sv, "booking_type"), "offer_value", String.valueOf(offer),
                            "starting_from", subtypeMinPrice(st, sub), "service_type", venues + (venues == 1 ? " Venue" : " Venues"), "subtype_icon", s(sv, "image")));
                }
                data.add(o("sport_id", id, "sport_name", s(Routes.sport(st, id), "sport_name"), "is_added", mine.contains(id) ? "1" : "0", "subtype_list", subtypes));
            }
            JsonObject answer = Routes.result(data);
            answer.add("offer_data", offers(st, ""));
            return answer;
        };
        server.on("/v3/book/page", bookPage);
        server.on("/v3/book/page/2", bookPage);

        // ---- venue landing, packages, slots ----
        server.on("/v4/provider/details", (p, st) -> {
            JsonObject sv = serviceOf(st, p);
            if (sv == null) return Routes.result(false, "Venue not found");
            JsonObject v = venue(st, s(sv, "venue_id"));
            JsonObject d = providerHead(st, v, sv);
            d.addProperty("service_address", s(v, "address"));
            d.addProperty("service_lat", s(v, "loc_lat"));
            d.addProperty("service_long", s(v, "loc_long"));
            d.addProperty("service_timings", s(v, "timings"));
            d.addProperty("mobile", s(v, "mobile"));
            d.addProperty("offer_applicable", sv.has("app_discount") ? "1" : "0");
            d.addProperty("max_discount", discountValue(sv));
            if (sv.has("app_discount")) d.addProperty("discount_tag", s(sv.getAsJsonObject("app_discount"), "offer_name"));
            d.addProperty("is_insta_booked", s(sv, "is_insta_booked"));
            d.addProperty("wallet_limit", s(Routes.player(st, p(p, "player_id")), "wallet_limit"));
            d.addProperty("starting_from", minPrice(st, s(sv, "id")));
            JsonArray facilities = new JsonArray(), photos = new JsonArray(), addons = new JsonArray(), packages = new JsonArray(), reviews = new JsonArray();
            List<String> has = Routes.stringList(v, "amenities");
            for (JsonObject a : all(st, "amenities")) facilities.add(o("name", s(a, "value"), "is_present", has.contains(s(a, "id")) ? "1" : "0"));
            for (String photo : Routes.stringList(v, "photos")) photos.add(o("image", photo));
            if (v.has("addons")) for (JsonElement e : v.getAsJsonArray("addons")) {
                JsonObject a = e.getAsJsonObject().deepCopy();
                a.addProperty("is_present", "1");
                addons.add(a);
            }
            for (JsonObject pk : packagesOf(st, s(sv, "id"))) packages.add(o("package_id", s(pk, "id"), "service_id", s(sv, "id"), "attribute", s(pk, "name")));
            double stars = 0;
            for (JsonObject r : all(st, "ratings"))
                if (s(r, "provider_id").equals(s(v, "id"))) {
                    stars += num(s(r, "stars"));
                    reviews.add(o("title", s(r, "title"), "player", s(Routes.player(st, s(r, "player_id")), "name"), "created_at", s(r, "created_at"),
                            "message", s(r, "message"), "stars", s(r, "stars")));
                }
            d.add("facilites", facilities);
            d.add("specification", v.has("specification") ? v.get("specification") : new JsonArray());
            d.add("restrictions", v.has("restrictions") ? v.get("restrictions") : new JsonArray());
            d.add("addons", addons);
            d.add("service_image", photos);
            d.add("package_data", packages);
            JsonArray games = new JsonArray();
            JsonObject viewer = Routes.player(st, p(p, "player_id"));
            for (JsonObject g : all(st, "games"))
                if (s(g, "provider_id").equals(s(v, "id")) && s(g, "start").compareTo(Routes.now()) > 0)
                    games.add(o("event_id", s(g, "id"), "event_date", s(g, "start"), "event_time", s(g, "event_time"), "min_count", s(g, "min_players"),
                            "max_count", s(g, "max_players"), "skill", s(g, "skill"), "skill_match", Routes.csv(s(g, "skill")).contains(String.valueOf(Routes.skillOf(viewer, s(g, "sport_id")))) ? "1" : "0",
                            "is_sportido", s(g, "is_sportido").isEmpty() ? "0" : s(g, "is_sportido"), "split_cost", s(g, "split_cost").isEmpty() ? "0" : s(g, "split_cost"),
                            "going_players", Routes.briefs(st, Routes.stringList(g, "players"))));
            d.add("games", games);
            d.add("reviews", reviews);
            if (reviews.size() > 0) d.addProperty("average_stars", String.format(Locale.US, "%.1f", stars / reviews.size()));
            d.add("app_discount", appDiscount(sv));
            d.add("pass_data", passData(st, sv));
            return Routes.result(d);
        });
        server.on("/v4/package/listing", (p, st) -> {
            JsonObject sv = serviceOf(st, p);
            if (sv == null) return Routes.result(false, "Venue not found");
            JsonObject v = venue(st, s(sv, "venue_id"));
            JsonObject d = providerHead(st, v, sv);
            d.addProperty("provider_mobile", s(v, "mobile"));
            d.addProperty("lowest_price", minPrice(st, s(sv, "id")));
            d.add("wallet_list", AccountExtraRoutes.walletList(st, Routes.player(st, p(p, "player_id")), s(v, "id")));
            JsonArray passes = new JsonArray(), packages = new JsonArray();
            for (JsonObject pass : passesCovering(st, s(sv, "id")))
                passes.add(o("enabling_package_id", s(pass, "package_id"), "package_name", s(pass, "package_name"), "package_description", s(pass, "short_description"),
                        "discount", discountValue(pass), "package_price", s(pass, "price"), "pass_id", s(pass, "id"), "pass_name", s(pass, "name"),
                        "pass_type", s(pass, "type"), "pass_description", s(pass, "short_description")));
            for (JsonObject pk : packagesOf(st, s(sv, "id"))) {
                // "balance": the player's prepaid sessions of the package (none are sold here).
                JsonObject item = o("package_id", s(pk, "id"), "package_name", s(pk, "name"), "service_id", s(sv, "id"), "package_description", s(pk, "description"),
                        "discount", discountValue(sv), "package_price", s(pk, "price"), "package_price_type", "1", "inventory_count", "1", "balance", "0");
                if (sv.has("app_discount")) {
                    item.add("app_discount", sv.get("app_discount"));
                    item.addProperty("discount_tag", s(sv.getAsJsonObject("app_discount"), "offer_name"));
                }
                packages.add(item);
            }
            d.add("pass_data", passes);
            d.add("packages", packages);
            return Routes.result(d);
        });
        // GetSlotInventoryActivity and GetSlotInfoActivity: a date's slots, each with its courts.
        server.on("/v4/package/slot", (p, st) -> {
            JsonObject pk = pkg(st, p(p, "package_id"));
            if (pk == null) return Routes.result(false, "Package not found");
            JsonObject sv = service(st, s(pk, "service_id")), v = venue(st, s(sv, "venue_id"));
            String date = p(p, "date").isEmpty() ? LocalDate.now().toString() : p(p, "date");
            JsonObject player = Routes.player(st, p(p, "player_id"));
            JsonObject d = o("package_id", s(pk, "id"), "package_name", s(pk, "name"), "service_id", s(sv, "id"), "package_description", s(pk, "description"),
                    "discount", discountValue(sv), "package_price_type", "1", "package_price", s(pk, "price"), "inventory_count", "1",
                    "inventory_type", s(pk, "inventory_type"), "consecutive_slots_type", "1", "balance", "0", "wallet_limit", s(player, "wallet_limit"),
                    "date_count", s(pk, "date_count"), "part_payment_type", "0", "is_charge_per_person", "0", "is_person_max", "1", "exclusions", "0",
                    "inventory_name", s(pk, "inventory_type"), "attribute_type", s(sv, "subtype"), "slots", open(pk, date) ? slots(st, pk, date) : new JsonArray(),
                    "provider_id", s(v, "id"), "provider_name", s(v, "name"), "service_name", s(sv, "name"), "is_open", open(pk, date) ? "1" : "0",
                    "subtype", s(sv, "subtype"), "is_gst", s(v, "is_gst"), "is_partner", s(v, "is_partner"),
                    "wallet_list", AccountExtraRoutes.walletList(st, player, s(v, "id")));
            if (sv.has("app_discount")) d.add("app_discount", sv.get("app_discount"));
            return Routes.result(d);
        });

        // GetBookingInfoActivity for a game: the joinee's details; an active joinee (a free game)
        // joins it at once, a paying one joins when the event booking is paid.
        server.on("/v4/event/joinee/details", (p, st) -> {
            JsonObject g = st.find("games", "id", p(p, "event_id")), pl = Routes.player(st, p(p, "joinee_id"));
            if (g == null || pl == null) return Routes.result(false, "This event has been deleted");
            if (p(p, "joinee_name").isEmpty() || AccountRoutes.mobile(p(p, "joinee_mobile")).length() != 10) return Routes.result(false, "Please enter your name and mobile number");
            JsonArray players = g.getAsJsonArray("players");
            boolean in = Routes.stringList(g, "players").contains(s(pl, "id"));
            if (p(p, "is_active").equals("1") && !in && players.size() >= num(s(g, "max_players"))) return Routes.result(false, "This event is full");
            st.list("event_joinees").remove(st.find("event_joinees", "joinee_id", s(pl, "id") + "@" + s(g, "id")));
            JsonObject joinee = copy(p, "event_id", "joinee_name", "joinee_mobile", "joinee_email", "joinee_answer", "is_active");
            joinee.addProperty("joinee_id", s(pl, "id") + "@" + s(g, "id"));
            st.insert("event_joinees", joinee);
            if (!p(p, "joinee_answer").isEmpty()) {
                if (!g.has("answers")) g.add("answers", new JsonObject());
                g.getAsJsonObject("answers").addProperty(s(pl, "id"), p(p, "joinee_answer"));
            }
            if (!p(p, "is_active").equals("1") || in) return Routes.result(true, "Details saved");
            players.add(s(pl, "id"));
            for (String k : new String[]{"invited", "requests"}) if (g.has(k)) g.getAsJsonArray(k).remove(new com.google.gson.JsonPrimitive(s(pl, "id")));
            return Routes.result(true, "You have joined " + s(g, "name"));
        });

        // ---- requests that the venue's team answers, ratings ----
        server.on("/create/ticket", (p, st) -> {
            if (p(p, "mobile").length() < 10) return Routes.result(false, "Please enter a valid mobile number");
            st.insert("tickets", copy(p, "player_id", "name", "mobile", "email", "provider_name", "service_name", "package_name", "book_date"));
            return Routes.result(true, "Thanks! The venue will call you to confirm your booking.");
        });
        server.on("/fitness/partner", (p, st) -> {
            if (p(p, "player_mobile").length() < 10) return Routes.result(false, "Please enter a valid mobile number");
            st.insert("fitness_queries", copy(p, "player_id", "player_name", "player_mobile", "subtype", "goal", "needed_for", "age", "time_slot",
                    "sessions", "budget", "start_from", "trial_date", "locality"));
            return Routes.result(true, "Fitness query submitted");
        });
        server.on("/service/rate", (p, st) -> {
            JsonObject sv = service(st, p(p, "service_id"));
            int stars = (int) num(p(p, "rating"));
            if (sv == null || Routes.player(st, p(p, "player_id")) == null) return Routes.result(false, "Venue not found");
            if (stars < 1 || stars > 5) return Routes.result(false, "Please rate between 1 and 5 stars");
            List<String> liked = new ArrayList<>();
            for (String k : new String[]{"facility", "accessibility", "staff", "parking"})
                if (p(p, k + "_rate").equals("1")) liked.add(Character.toUpperCase(k.charAt(0)) + k.substring(1));
            JsonObject review = null, v = venue(st, s(sv, "venue_id"));
            for (JsonObject r : all(st, "ratings"))
                if (s(r, "service_id").equals(s(sv, "id")) && s(r, "player_id").equals(p(p, "player_id"))) review = r;
            if (review == null) {
                review = o("provider_id", s(v, "id"), "provider_name", s(v, "name"), "service_id", s(sv, "id"), "player_id", p(p, "player_id"), "image", s(v, "image"));
                st.insert("ratings", review);
            }
            review.addProperty("title", liked.isEmpty() ? s(sv, "name") : String.join(", ", liked));
            review.addProperty("message", p(p, "review_remarks"));
            review.addProperty("stars", String.valueOf(stars));
            review.addProperty("created_at", Routes.now());
            return Routes.result(true, "Thanks for rating " + s(v, "name"));
        });

        // ---- booking and payment ----
        server.on("/v4/service/booking", (p, st) -> {
            JsonObject player = Routes.player(st, p(p, "player_id")), pk = pkg(st, p(p, "package_id"));
            if (player == null || pk == null) return Routes.result(false, "Booking details are incomplete");
            JsonObject sv = service(st, s(pk, "service_id"));
            JsonArray asked = p(p, "slots").startsWith("[") ? JsonParser.parseString(p(p, "slots")).getAsJsonArray() : new JsonArray();
            if (asked.size() == 0) return Routes.result(false, "Please select a slot");
            double persons = Math.max(1, num(p(p, "person_count"))), price = num(s(pk, "price")) * persons;
            JsonArray slots = new JsonArray();
            Set<String> seen = new LinkedHashSet<>();
            for (JsonElement e : asked) {
                JsonObject a = e.getAsJsonObject();
                String date = s(a, "book_date").isEmpty() ? p(p, "book_date") : s(a, "book_date"), name = s(a, "slot_name");
                JsonObject court = court(pk, s(a, "inventory_id"));
                if (court == null || !slotNames(pk).contains(name) || !open(pk, date) || !seen.add(s(a, "inventory_id") + date + name)
                        || !free(st, s(a, "inventory_id"), date, name))
                    return Routes.result(false, (court == null ? "This court" : s(court, "name")) + " at " + name + " on " + date + " is no longer available");
                slots.add(o("row_txn_id", String.valueOf(slots.size() + 1), "inventory_id", s(court, "id"), "inventory_name", s(court, "name"),
                        "slot_name", name, "book_date", date, "cost", money(price), "status", "1", "is_pass", 0, "checked_in", "0"));
            }
            double total = price * slots.size();
            String refused = paymentRefused(st, p, player, total, sv.getAsJsonObject("app_discount"));
            if (refused != null) return Routes.result(false, refused);
            JsonObject pass = holding(st, player, s(sv, "id"));
            if (pass != null) for (JsonElement e : slots) e.getAsJsonObject().addProperty("is_pass", 1);
            JsonObject booking = copy(p, "player_id", "name", "email", "mobile", "book_date", "order_id");
            for (String k : new String[]{"discount_amount", "wallet_applied", "cost_paid"}) booking.addProperty(k, money(num(p(p, k))));
            booking.addProperty("person_count", money(persons));
            booking.addProperty("book_date", s(slots.get(0).getAsJsonObject(), "book_date"));
            booking.addProperty("venue_id", s(sv, "venue_id"));
            booking.addProperty("service_id", s(sv, "id"));
            booking.addProperty("package_id", s(pk, "id"));
            booking.addProperty("cost_shown", money(total));
            booking.addProperty("transaction_id", p(p, "payment_transaction_id").isEmpty() ? "0" : p(p, "payment_transaction_id"));
            booking.addProperty("mode", num(p(p, "cost_paid")) > 0 ? "Online" : num(p(p, "wallet_applied")) > 0 ? "Wallet" : "Free");
            booking.addProperty("created_at", Routes.now());
            if (pass != null) booking.addProperty("u_pass_id", s(pass, "id"));
            booking.add("slots", slots);
            String id = st.insert("bookings", booking);
            AccountExtraRoutes.walletDebit(st, player, num(p(p, "wallet_applied")), "Booking #" + id + " at " + s(venue(st, s(sv, "venue_id")), "name"));
            return booked(player, id, "Booking confirmed");
        });
        server.on("/v4/pass/purchase", (p, st) -> {
            JsonObject player = Routes.player(st, p(p, "player_id")), pass = st.find("passes", "id", p(p, "pass_id"));
            if (player == null || pass == null) return Routes.result(false, "Pass not found");
            String refused = paymentRefused(st, p, player, num(s(pass, "price")), pass.getAsJsonObject("app_discount"));
            if (refused != null) return Routes.result(false, refused);
            String expiry = s(pass, "expiry").contains("-") ? s(pass, "expiry") : LocalDate.now().plusDays((long) num(s(pass, "expiry"))).toString();
            JsonObject held = o("player_id", s(player, "id"), "pass_id", s(pass, "id"), "purchased_at", Routes.now(), "expiry_date", expiry,
                    "cost_paid", money(num(p(p, "cost_paid")) + num(p(p, "wallet_applied"))));
            String id = st.insert("player_passes", held);
            AccountExtraRoutes.walletDebit(st, player, num(p(p, "wallet_applied")), s(pass, "name") + " #" + id);
            return booked(player, id, "Pass purchased");
        });
        // BookingInfoActivity's Razorpay order, kept as GamesRoutes keeps the checkouts' orders
        // (id "order_<n>", status "created"); only a payment could mark one paid, and the billing
        // stand-ins never pay, so the status paths report it unpaid.
        server.on("/razorpay/order", (p, st) -> {
            JsonObject rec = copy(p, "player_id", "amount");
            rec.addProperty("status", "created");
            String id = st.insert("orders", rec);
            return o("id", "order_" + id, "receipt", "rcpt_" + id, "amount", p(p, "amount"), "currency", "INR", "status", "created");
        });
        // Paytm wallet: linking works (its OTP goes to the log), the linked wallet holds nothing,
        // and debits fail for want of balance.
        server.on("/pw/send/otp", (p, st) -> {
            String mobile = AccountRoutes.mobile(p(p, "phone"));
            if (mobile.length() != 10) return paytm(false, "message", "Please enter a valid mobile number");
            String state = "state_" + ThreadLocalRandom.current().nextInt(100000, 1000000);
            AccountRoutes.sendCode(st, state, 6);
            st.insert("paytm_links", o("state", state, "mobile", mobile, "email", p(p, "email")));
            return paytm(true, "message", "OTP sent to " + mobile, "state", state);
        });
        server.on("/pw/validate/otp", (p, st) -> {
            JsonObject link = st.find("paytm_links", "state", p(p, "state"));
            if (link == null || !AccountRoutes.checkCode(st, p(p, "state"), p(p, "otp"))) return paytm(false, "message", "Invalid OTP, please try again");
            link.addProperty("access_token", "pw_" + s(link, "id") + "_" + ThreadLocalRandom.current().nextInt(100000, 1000000));
            link.addProperty("expires", String.valueOf(System.currentTimeMillis() + 30L * 24 * 3600 * 1000));
            return paytm(true, "access_token", s(link, "access_token"), "scope", "wallet", "expires", s(link, "expires"), "resourceOwnerId", "pw" + s(link, "id"));
        });
        server.on("/pw/validate/token", (p, st) -> {
            // The link is found by its token alone, here and in the balance check below, so a
            // token keeps working after its "expires" time until it is revoked, unlike Paytm,
            // which refuses an expired token.
            JsonObject link = st.find("paytm_links", "access_token", p(p, "session_token"));
            return link == null ? paytm(false, "message", "Session expired, please link again")
                    : paytm(true, "id", "pw" + s(link, "id"), "mobile", s(link, "mobile"), "email", s(link, "email"), "expires", s(link, "expires"));
        });
        server.on("/pw/revoke", (p, st) -> {
            JsonObject link = st.find("paytm_links", "access_token", p(p, "access_token"));
            if (link != null) link.remove("access_token");
            return paytm(true, "message", "Paytm wallet unlinked");
        });
        server.on("/pw/check/balance", (p, st) -> {
            JsonObject body = p(p, "body").startsWith("{") ? JsonParser.parseString(p(p, "body")).getAsJsonObject() : new JsonObject();
            if (st.find("paytm_links", "access_token", s(body, "userToken")) == null) {
                JsonObject answer = Routes.result(false, null);
                answer.add("resultInfo", o("resultMsg", "Paytm session expired, please link again"));
                return answer;
            }
            JsonObject answer = Routes.result(true, null);
            answer.add("response", o("body", o("fundsSufficient", false, "addMoneyAllowed", true, "deficitAmount", money(num(s(body, "totalAmount"))))));
            return answer;
        });
        // Every order id gets this same TXN_FAILURE, even one no debit was ever asked for, with
        // the request's own amount echoed back; Paytm's status API answers from the transaction it
        // holds.
        BackendServer.Route paytmFailed = (p, st) -> {
            JsonObject answer = Routes.result(true, null);
            answer.add("response", o("ORDERID", p(p, "OrderId", "ORDERID"), "STATUS", "TXN_FAILURE", "BANKNAME", "", "PAYMENTMODE", "PPI", "BANKTXNID", "",
                    "TXNID", "", "RESPMSG", "Insufficient balance in the Paytm wallet", "RESPCODE", "235", "TXNAMOUNT", p(p, "TxnAmount")));
            return answer;
        };
        server.on("/pw/autodebit", paytmFailed);
        server.on("/pw/transaction/status", paytmFailed);
        server.on("/pw/generate/checksum", (p, st) -> {
            JsonObject answer = Routes.result(true, null);
            // The checksum is the hex Java hash code of the sorted parameters, made with no
            // merchant key, so nothing outside this stub can check it; Paytm computes and verifies
            // its checksums with the merchant's key and would not accept this one.
            answer.addProperty("checksum", Integer.toHexString(new java.util.TreeMap<>(p).toString().hashCode()));
            return answer;
        });

        // ---- my bookings, tickets, check-in ----
        server.on("/v3/my/bookings", (p, st) -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject b : all(st, "bookings")) if (s(b, "player_id").equals(p(p, "player_id"))) mine.add(b);
            mine.sort(Comparator.comparing((JsonObject b) -> s(b, "created_at")).reversed());
            JsonArray data = new JsonArray();
            for (JsonObject b : Routes.page(mine, p(p, "page"))) data.add(bookingDetails(st, b));
            return Routes.result(data);
        });
        server.on("/v4/booking/landing", (p, st) -> {
            JsonObject b = st.find("bookings", "id", p(p, "booking_id"));
            return b == null ? Routes.result(false, "Booking not found") : Routes.result(bookingDetails(st, b));
        });
        server.on("/v4/booking/tickets", (p, st) -> {
            JsonObject b = st.find("bookings", "id", p(p, "booking_id"));
            if (b == null || !s(b, "player_id").equals(p(p, "player_id"))) return Routes.result(false, "Booking not found");
            JsonObject sv = service(st, s(b, "service_id")), v = venue(st, s(b, "venue_id")), pk = pkg(st, s(b, "package_id"));
            JsonObject answer = Routes.result(true, null);
            for (Map.Entry<String, JsonElement> e : o("booking_id", s(b, "id"), "provider_id", s(v, "id"), "package_id", s(pk, "id"), "provider_name", s(v, "name"),
                    "service_id", s(sv, "id"), "parent_service_id", s(sv, "id"), "service_name", s(sv, "name"), "transaction_id", s(b, "transaction_id"),
                    "transaction_amount", s(b, "cost_paid"), "order_id", s(b, "order_id"), "loc_lat", s(v, "loc_lat"), "loc_long", s(v, "loc_long"),
                    "package_duration", s(pk, "slot_minutes"), "package_name", s(pk, "name"), "exclusions", "0", "customer_name", s(b, "name"),
                    "customer_email", s(b, "email"), "customer_mobile", s(b, "mobile"), "mode", s(b, "mode"), "inventory_list", slotsOf(b)).entrySet())
                answer.add(e.getKey(), e.getValue());
            return answer;
        });
        // MyBookingInfoActivity: checks the player in for a pass slot of theirs, named by its date,
        // time and row.
        server.on("/pass/check/in", (p, st) -> {
            JsonObject slot = null, booking = null;
            for (JsonObject b : all(st, "bookings"))
                if (s(b, "player_id").equals(p(p, "player_id")))
                    for (JsonElement e : b.getAsJsonArray("slots")) {
                        JsonObject x = e.getAsJsonObject();
                        if (s(x, "row_txn_id").equals(p(p, "row_txn_id")) && s(x, "slot_name").equals(p(p, "slot_time")) && s(x, "book_date").equals(p(p, "book_date"))) {
                            slot = x;
                            booking = b;
                        }
                    }
            if (slot == null) return Routes.result(false, "Booking not found");
            if (slot.get("is_pass").getAsInt() != 1) return Routes.result(false, "Check-in is for pass bookings only");
            int unlock = unlock(slot);
            if (unlock != 1) return Routes.result(false, new String[]{"Check-in opens 30 min before your slot", "", "You have already checked in", "This slot is over"}[unlock]);
            slot.addProperty("checked_in", "1");
            slot.addProperty("checked_in_at", Routes.now());
            return Routes.result(true, "Checked in at " + s(venue(st, s(booking, "venue_id")), "name"));
        });
        server.on("/invoice/upload", (p, st) -> {
            JsonObject b = st.find("bookings", "id", p(p, "booking_id"));
            if (b == null) return Routes.result(false, "Booking not found");
            if (p(p, "invoice").isEmpty()) return Routes.result(false, "Please attach the invoice");
            b.addProperty("invoice", "invoices/booking_" + s(b, "id") + ".jpg");
            b.addProperty("invoice_uploaded_at", Routes.now());
            return Routes.result(true, "Invoice uploaded successfully");
        });

        // ---- passes ----
        server.on("/pass/listing", (p, st) -> {
            List<JsonObject> passes = all(st, "passes");
            passes.sort(Comparator.comparingDouble(x -> Routes.km(p(p, "loc_lat"), p(p, "loc_long"), s(x, "loc_lat"), s(x, "loc_long"))));
            JsonArray data = new JsonArray();
            for (JsonObject x : passes) data.add(passJson(st, x));
            JsonObject answer = Routes.result(data);
            answer.addProperty("message", data.size() + " passes");
            return answer;
        });
        server.on("/pass/landing", (p, st) -> {
            JsonObject pass = st.find("passes", "id", p(p, "pass_id"));
            return pass == null ? Routes.result(false, "Pass not found") : Routes.result(passJson(st, pass));
        });
        server.on("/mywallet/new/pass", (p, st) -> {
            JsonArray data = new JsonArray();
            for (JsonObject h : all(st, "player_passes")) {
                if (!s(h, "player_id").equals(p(p, "player_id"))) continue;
                JsonObject pass = st.find("passes", "id", s(h, "pass_id"));
                JsonObject first = pass.getAsJsonArray("services").get(0).getAsJsonObject();
                int used = passUses(st, h).size();
                data.add(o("expiry_date", s(h, "expiry_date"), "service_id", s(first, "service_id"), "count_used", used, "u_pass_id", s(h, "id"),
                        "provider_id", s(service(st, s(first, "service_id")), "venue_id"), "count_pending", Math.max(0, (int) num(s(pass, "sessions")) - used),
                        "package_id", s(pass, "package_id"), "pass_name", s(pass, "name"), "pass_type", s(pass, "type"), "pass_id", s(pass, "id")));
            }
            JsonObject answer = Routes.result(data);
            answer.addProperty("message", data.size() == 0 ? "No pass available" : "");
            return answer;
        });
        server.on("/mywallet/new/pass/landing", (p, st) -> {
            JsonObject h = st.find("player_passes", "id", p(p, "u_pass_id"));
            if (h == null || !s(h, "player_id").equals(p(p, "player_id"))) return Routes.result(false, "Pass not found");
            JsonObject pass = st.find("passes", "id", s(h, "pass_id"));
            JsonObject first = pass.getAsJsonArray("services").get(0).getAsJsonObject();
            JsonArray txns = new JsonArray();
            for (JsonObject b : passUses(st, h))
                txns.add(o("service_name", s(service(st, s(b, "service_id")), "name"), "provider_name", s(venue(st, s(b, "venue_id")), "name"),
                        "price", num(s(b, "cost_shown")), "book_date", s(b, "book_date"), "txn_date", s(b, "created_at")));
            return Routes.result(o("pass_name", s(pass, "name"), "pass_id", s(pass, "id"), "package_id", s(pass, "package_id"), "pass_type", s(pass, "type"),
                    "service_id", s(first, "service_id"), "provider_id", s(service(st, s(first, "service_id")), "venue_id"), "expiry_date", s(h, "expiry_date"),
                    "u_pass_id", s(h, "id"), "txn_data", txns));
        });

        // ---- offers ----
        server.on("/special/offer", (p, st) -> {
            JsonObject g = st.find("company_groups", "id", p(p, "group_id"));
            if (g == null) return Routes.result(false, "No offers for your company");
            JsonObject answer = Routes.result(true, null);
            answer.addProperty("group_id", s(g, "id"));
            answer.addProperty("group_name", s(g, "name"));
            answer.add("groups", g.has("offers") ? g.get("offers") : new JsonArray());
            return answer;
        });
    }

    // ---- listing ----

    /**
     * A page of services (one venue's sport and sub-type each) with the sub-types, amenities and
     * offers of the sport; each shows its first free slot of the date, and with byDate a service
     * without one is left out (the availability filter).
     */
    private static JsonObject listing(Store st, Map<String, String> p, String sportId, String date, String time, boolean byDate) {
        String subtype = p(p, "subtype");
        List<String> ids = Routes.csv(p(p, "service_ids").equals("0") ? "" : p(p, "service_ids")), facilities = Routes.csv(p(p, "facility_list"));
        JsonObject player = Routes.player(st, p(p, "player_id"));
        Set<String> subtypes = new LinkedHashSet<>(), amenityIds = new LinkedHashSet<>();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject sv : services(st)) {
            JsonObject v = venue(st, s(sv, "venue_id"));
            if (!sportId.isEmpty() && !s(sv, "sport_id").equals(sportId)) continue;
            subtypes.add(s(sv, "subtype"));
            amenityIds.addAll(Routes.stringList(v, "amenities"));
            if (!subtype.isEmpty() && !s(sv, "subtype").equalsIgnoreCase(subtype)) continue;
            if (!ids.isEmpty() && !ids.contains(s(sv, "id"))) continue;
            if (!amenityNames(st, v).containsAll(facilities)) continue;
            JsonObject slot = firstSlot(st, sv, date, time);
            if (byDate && !date.isEmpty() && slot == null) continue;
            JsonObject item = serviceItem(st, p, sv, v, player);
            if (slot != null) item.add("slot", slot);
            found.add(item);
        }
        String sort = p(p, "sort");
        Comparator<JsonObject> near = Comparator.comparingDouble(i -> num(s(i, "distance")));
        found.sort(sort.equals("price") ? Comparator.comparingDouble((JsonObject i) -> num(s(i, "starting_from"))).thenComparing(near)
                : sort.equals("distance") ? near : Comparator.comparing((JsonObject i) -> s(i, "is_featured").equals("1") ? 0 : 1).thenComparing(near));
        JsonArray services = new JsonArray(), amenities = new JsonArray();
        Routes.page(found, p(p, "page")).forEach(services::add);
        for (JsonObject a : all(st, "amenities")) if (amenityIds.contains(s(a, "id"))) amenities.add(a);
        JsonObject answer = Routes.result(true, null);
        answer.addProperty("service_count", found.size());
        answer.add("subtype_list", Routes.strings(subtypes));
        answer.add("amenities_array", amenities);
        answer.add("offer_data", offers(st, sportId));
        answer.add("services", services);
        return answer;
    }

    private static JsonObject serviceItem(Store st, Map<String, String> p, JsonObject sv, JsonObject v, JsonObject player) {
        JsonArray packageIds = new JsonArray();
        for (JsonObject pk : packagesOf(st, s(sv, "id"))) packageIds.add(s(pk, "id"));
        boolean booked = false, open = false;
        for (JsonObject b : all(st, "bookings")) booked |= s(b, "service_id").equals(s(sv, "id")) && s(b, "player_id").equals(s(player, "id"));
        for (JsonObject pk : packagesOf(st, s(sv, "id"))) open |= open(pk, LocalDate.now().toString());
        JsonObject item = providerHead(st, v, sv);
        item.addProperty("service_id", s(sv, "id"));
        item.addProperty("distance", Routes.distance(st, p, s(v, "loc_lat"), s(v, "loc_long")));
        item.addProperty("is_insta_booked", s(sv, "is_insta_booked"));
        item.addProperty("discount", discountValue(sv));
        item.addProperty("service_image", s(sv, "image"));
        item.addProperty("starting_from", minPrice(st, s(sv, "id")));
        item.addProperty("service_price", minPrice(st, s(sv, "id")));
        if (sv.has("app_discount")) item.addProperty("discount_tag", s(sv.getAsJsonObject("app_discount"), "offer_name"));
        item.addProperty("is_open", open ? "1" : "0");
        item.addProperty("is_featured", s(sv, "is_featured"));
        item.addProperty("is_booked", booked ? "1" : "0");
        item.addProperty("is_new", "0");
        item.addProperty("part_payment", "0");
        item.add("amenities", Routes.strings(amenityNames(st, v)));
        item.add("package_id", packageIds);
        item.add("app_discount", appDiscount(sv));
        item.add("app_cashback", o("type", "0", "value", "0", "max_value", "0"));
        item.add("pass_data", passData(st, sv));
        return item;
    }

    /** The fields that the venue list, landing and package list share. */
    private static JsonObject providerHead(Store st, JsonObject v, JsonObject sv) {
        return o("provider_id", s(v, "id"), "provider_name", s(v, "name"), "parent_service_id", s(sv, "id"), "service_id", s(sv, "id"),
                "service_name", s(sv, "name"), "locality", s(v, "locality"), "subtype", s(sv, "subtype"), "partner_type", s(v, "is_partner"),
                "is_gst", s(v, "is_gst"), "is_charge_per_person", "0", "is_person_max", "1");
    }

    /** The first slot on the date (today by default), starting at the time or later, with a free court. */
    private static JsonObject firstSlot(Store st, JsonObject sv, String date, String time) {
        String day = date.isEmpty() ? LocalDate.now().toString() : date;
        String from = time.length() >= 5 ? time.substring(0, 5) : "";
        for (JsonObject pk : packagesOf(st, s(sv, "id"))) {
            if (!open(pk, day)) continue;
            for (JsonElement e : slots(st, pk, day)) {
                JsonObject slot = e.getAsJsonObject();
                if (s(slot, "available").equals("0") || s(slot, "slot_name").substring(0, 5).compareTo(from) < 0) continue;
                JsonArray inventories = new JsonArray();
                for (JsonElement c : slot.getAsJsonArray("inventory_list"))
                    if (s(c.getAsJsonObject(), "available").equals("1"))
                        inventories.add(o("package_id", s(pk, "id"), "service_id", s(sv, "id"), "attribute", s(c.getAsJsonObject(), "inventory_name")));
                return o("slot_name", s(slot, "slot_name"), "available", s(slot, "available"), "inventories", inventories);
            }
        }
        return null;
    }

    // ---- slots ----

    /** "06:00-07:00" ... from the package's opening to its closing time. */
    private static List<String> slotNames(JsonObject pk) {
        List<String> out = new ArrayList<>();
        int step = (int) num(s(pk, "slot_minutes")), close = LocalTime.parse(s(pk, "close")).toSecondOfDay() / 60;
        for (int m = LocalTime.parse(s(pk, "open")).toSecondOfDay() / 60; step > 0 && m + step <= close; m += step)
            out.add(LocalTime.ofSecondOfDay(m * 60L) + "-" + LocalTime.ofSecondOfDay((m + step) * 60L));
        return out;
    }

    private static boolean open(JsonObject pk, String date) {
        try {
            return !Routes.stringList(pk, "closed_days").contains(LocalDate.parse(date).getDayOfWeek().name().toLowerCase(Locale.US));
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** The date's slots with each court's availability; a slot that has ended is not bookable. */
    private static JsonArray slots(Store st, JsonObject pk, String date) {
        JsonArray out = new JsonArray();
        LocalDateTime now = LocalDateTime.now();
        for (String name : slotNames(pk)) {
            boolean over = !end(date, name).isAfter(now);
            JsonArray courts = new JsonArray();
            int free = 0;
            for (JsonElement e : pk.getAsJsonArray("courts")) {
                JsonObject c = e.getAsJsonObject();
                boolean ok = !over && free(st, s(c, "id"), date, name);
                if (ok) free++;
                courts.add(o("available", ok ? "1" : "0", "service_id", s(pk, "service_id"), "inventory_id", s(c, "id"), "inventory_name", s(c, "name"),
                        "attribute", s(pk, "inventory_type")));
            }
            out.add(o("slot_name", name, "available", String.valueOf(free), "blocked", "0", "total_available", String.valueOf(courts.size()),
                    "price", s(pk, "price"), "inventory_list", courts));
        }
        return out;
    }

    /** Whether no booking and no game that booked the venue holds the court at that slot. */
    private static boolean free(Store st, String inventoryId, String date, String slot) {
        for (JsonObject g : all(st, "games"))
            if (s(g, "inventory_id").equals(inventoryId) && s(g, "start").startsWith(date) && s(g, "slot_name").length() == 11
                    && s(g, "slot_name").substring(0, 5).compareTo(slot.substring(6)) < 0 && slot.substring(0, 5).compareTo(s(g, "slot_name").substring(6)) < 0) return false;
        for (JsonObject b : all(st, "bookings"))
            for (JsonElement e : b.getAsJsonArray("slots")) {
                JsonObject x = e.getAsJsonObject();
                if (s(x, "inventory_id").equals(inventoryId) && s(x, "book_date").equals(date) && s(x, "slot_name").equals(slot) && !s(x, "status").equals("3")) return false;
            }
        return true;
    }

    private static LocalDateTime start(String date, String slot) {
        return LocalDate.parse(date).atTime(LocalTime.parse(slot.substring(0, 5)));
    }

    private static LocalDateTime end(String date, String slot) {
        LocalDateTime start = start(date, slot), end = LocalDate.parse(date).atTime(LocalTime.parse(slot.substring(6)));
        return end.isAfter(start) ? end : end.plusDays(1);
    }

    /** Check-in state of a pass slot: 0 not yet open (opens 30 min before), 1 open, 2 checked in, 3 missed. */
    private static int unlock(JsonObject slot) {
        if (s(slot, "checked_in").equals("1")) return 2;
        LocalDateTime now = LocalDateTime.now();
        if (now.isBefore(start(s(slot, "book_date"), s(slot, "slot_name")).minusMinutes(30))) return 0;
        return now.isBefore(end(s(slot, "book_date"), s(slot, "slot_name"))) ? 1 : 3;
    }

    /**
     * Seed bookings whose slot is given as "+Nh" (book_date too) get the hour-long slot N hours
     * from the hour the store loads, so that a slot in progress is there whenever it is read.
     */
    private static void resolveSlotHours(Store st) {
        LocalDateTime hour = LocalDateTime.now().withMinute(0).withSecond(0).withNano(0);
        for (JsonObject b : all(st, "bookings"))
            for (JsonElement e : b.getAsJsonArray("slots")) {
                JsonObject x = e.getAsJsonObject();
                if (!s(x, "slot_name").matches("[+-]\\d+h")) continue;
                LocalDateTime start = hour.plusHours(Long.parseLong(s(x, "slot_name").replace("h", "").replace("+", "")));
                x.addProperty("slot_name", start.toLocalTime() + "-" + start.plusHours(1).toLocalTime());
                x.addProperty("book_date", start.toLocalDate().toString());
                if (s(b, "book_date").matches("[+-]\\d+h")) b.addProperty("book_date", start.toLocalDate().toString());
            }
    }

    private static JsonObject court(JsonObject pk, String id) {
        for (JsonElement e : pk.getAsJsonArray("courts")) if (s(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        return null;
    }

    // ---- payment ----

    /**
     * Why the payment can't be taken, or null when it can: the price must be the store's, the
     * discount at most the offer's, the wallet part at most the balance, and what is left to pay
     * must have been paid through an order of that amount (the billing stand-ins never pay one):
     * the request's order, or else the order its gateway transaction paid (the order's payment_id).
     * The game and group bookings take theirs here too (GamesRoutes.pay).
     */
    static String paymentRefused(Store st, Map<String, String> p, JsonObject player, double total, JsonObject discount) {
        double shown = num(p(p, "cost_shown")), off = num(p(p, "discount_amount")), wallet = num(p(p, "wallet_applied")), paid = num(p(p, "cost_paid"));
        if (Math.abs(shown - total) > 0.5) return "The price has changed to Rs." + money(total) + ", please try again";
        if (off > Math.min(offer(total, discount), total) + 0.5) return "This offer is no longer available";
        if (wallet < 0 || wallet > num(s(player, "wallet_balance")) + 0.01) return "Not enough Sportido cash in your wallet";
        if (paid < 0 || Math.abs(total - off - wallet - paid) > 0.5) return "The amounts don't add up, please try again";
        if (paid > 0.01) {
            JsonObject order = p(p, "order_id").isEmpty() ? st.find("orders", "payment_id", p(p, "payment_transaction_id", "txn_id"))
                    : st.find("orders", "id", p(p, "order_id").replace("order_", ""));
            if (order == null || !s(order, "status").equals("paid") || Math.abs(num(s(order, "amount")) - paid * 100) > 50) return "Payment not received";
        }
        return null;
    }

    /** What an app discount takes off the total: a flat max_value ("type" 0), or value percent capped at max_value (1). */
    static double offer(double total, JsonObject discount) {
        if (discount != null && s(discount, "type").equals("0")) return num(s(discount, "max_value"));
        if (discount != null && s(discount, "type").equals("1")) return Math.min(total * num(s(discount, "value")) / 100, num(s(discount, "max_value")));
        return 0;
    }

    private static JsonObject booked(JsonObject player, String id, String message) {
        JsonObject answer = Routes.result(true, message);
        answer.addProperty("booking_id", id);
        answer.addProperty("wallet_balance", s(player, "wallet_balance"));
        return answer;
    }

    // ---- bookings ----

    private static JsonArray slotsOf(JsonObject b) {
        JsonArray out = new JsonArray();
        JsonArray slots = b.getAsJsonArray("slots");
        double share = (num(s(b, "cost_paid")) + num(s(b, "wallet_applied"))) / Math.max(1, slots.size());
        for (JsonElement e : slots) {
            JsonObject x = e.getAsJsonObject();
            boolean cancelled = s(x, "status").equals("3");
            out.add(o("inventory_name", s(x, "inventory_name"), "inventory_id", s(x, "inventory_id"), "book_date", s(x, "book_date"), "slot_name", s(x, "slot_name"),
                    "alternate_booking_id", s(b, "id") + "-" + s(x, "row_txn_id"), "cost_paid", money(share), "row_txn_id", s(x, "row_txn_id"), "pay_provider", "0",
                    "status", s(x, "status"), "cost_shown", s(x, "cost"), "cancel_wallet_amount", "", "is_reschedule", "1", "is_cancellation", cancelled ? "0" : "1",
                    "reschedule_upto", "", "refund_perc", "", "wallet_amount", s(b, "wallet_applied"), "unit", s(b, "person_count").isEmpty() ? "1" : s(b, "person_count"),
                    "cancel_paid_amount", "", "unlock_status", unlock(x), "is_unlocked", s(x, "checked_in").equals("1") ? 1 : 0, "is_pass", x.get("is_pass").getAsInt()));
        }
        return out;
    }

    private static JsonObject bookingDetails(Store st, JsonObject b) {
        JsonObject sv = service(st, s(b, "service_id")), v = venue(st, s(b, "venue_id")), pk = pkg(st, s(b, "package_id"));
        JsonArray slots = slotsOf(b);
        List<String> names = new ArrayList<>();
        int active = 0;
        boolean pass = false;
        for (JsonElement e : slots) {
            names.add(s(e.getAsJsonObject(), "slot_name"));
            if (!s(e.getAsJsonObject(), "status").equals("3")) active++;
            pass |= e.getAsJsonObject().get("is_pass").getAsInt() == 1;
        }
        return o("booking_id", s(b, "id"), "provider_id", s(v, "id"), "package_id", s(pk, "id"), "package_name", s(pk, "name"), "payment_status", "Success",
                "provider_name", s(v, "name"), "service_id", s(sv, "id"), "parent_service_id", s(sv, "id"), "service_name", s(sv, "name"),
                "book_date", s(b, "book_date"), "transaction_date", s(b, "created_at"), "booking_status", active > 0 ? "Confirmed" : "Cancelled",
                "booking_status_date", s(b, "created_at"), "cost_paid", s(b, "cost_paid"), "cost_shown", s(b, "cost_shown"), "image", s(sv, "image"),
                "mode_of_payment", s(b, "mode"), "unit", s(b, "person_count"), "convenience_fees", "0", "commission", "0", "price", s(b, "cost_shown"),
                "discount", s(b, "discount_amount"), "is_pass_used", pass ? "1" : "0", "unlock_status", String.valueOf(slots.size() > 0 ? slots.get(0).getAsJsonObject().get("unlock_status").getAsInt() : 0),
                "paytm_transaction_id", s(b, "transaction_id"), "wallet_applied", s(b, "wallet_applied"), "slot_names", String.join(", ", names),
                "slot_data", slots, "status_list", new JsonArray());
    }

    /**
     * The player's latest played booking that they haven't rated, as the sign-in answer's
     * "rating_suggestion" (read by DataExchangeWithBackend.getRateReviewModel, which opens
     * RatingDialogActivity), or null when there is none.
     */
    static JsonObject ratingSuggestion(Store st, String playerId) {
        List<JsonObject> bookings = all(st, "bookings");
        java.util.Collections.reverse(bookings);
        for (JsonObject b : bookings) {
            JsonObject sv = service(st, s(b, "service_id")), last = b.getAsJsonArray("slots").get(b.getAsJsonArray("slots").size() - 1).getAsJsonObject();
            if (!s(b, "player_id").equals(playerId) || sv == null || end(s(last, "book_date"), s(last, "slot_name")).isAfter(LocalDateTime.now())) continue;
            boolean rated = false;
            for (JsonObject r : all(st, "ratings")) rated |= s(r, "player_id").equals(playerId) && s(r, "service_id").equals(s(sv, "id"));
            if (rated) continue;
            JsonObject pk = pkg(st, s(b, "package_id")), v = venue(st, s(sv, "venue_id"));
            return o("is_rated", "0", "final_cost", money(num(s(b, "cost_shown")) - num(s(b, "discount_amount"))), "provider_id", s(v, "id"),
                    "provider_name", s(v, "name"), "service_id", s(sv, "id"), "parent_service_id", s(sv, "id"), "service_name", s(sv, "name"),
                    "package_id", s(pk, "id"), "package_name", s(pk, "name"), "subtype", s(sv, "subtype"));
        }
        return null;
    }

    // ---- passes ----

    private static JsonObject passJson(Store st, JsonObject pass) {
        JsonArray venues = new JsonArray(), sportData = new JsonArray();
        Set<String> sports = new LinkedHashSet<>(), providers = new LinkedHashSet<>();
        for (JsonElement e : pass.getAsJsonArray("services")) {
            JsonObject sv = service(st, s(e.getAsJsonObject(), "service_id")), v = venue(st, s(sv, "venue_id"));
            providers.add(s(v, "id"));
            venues.add(o("service_id", s(sv, "id"), "package_id", s(e.getAsJsonObject(), "package_id"), "min_price", num(minPrice(st, s(sv, "id"))),
                    "service_name", s(sv, "name"), "provider_name", s(v, "name"), "locality", s(v, "locality"), "service_image", s(sv, "image")));
            if (sports.add(s(sv, "sport_id"))) sportData.add(o("sport_name", s(Routes.sport(st, s(sv, "sport_id")), "sport_name"), "icon", s(Routes.sport(st, s(sv, "sport_id")), "image")));
        }
        JsonObject first = service(st, s(pass.getAsJsonArray("services").get(0).getAsJsonObject(), "service_id"));
        List<String> sportNames = new ArrayList<>();
        for (JsonElement e : sportData) sportNames.add(s(e.getAsJsonObject(), "sport_name"));
        JsonObject out = o("short_description", s(pass, "short_description"), "enabling_package_id", s(pass, "package_id"), "single_day_limit", s(pass, "single_day_limit"),
                "book_uptill_days", s(pass, "book_uptill_days"), "pass_type", s(pass, "type"), "pass_id", s(pass, "id"), "pass_name", s(pass, "name"),
                "locality_name", s(pass, "locality"), "provider_id", s(first, "venue_id"), "service_id", s(first, "id"), "pass_expiry", s(pass, "expiry"),
                "package_id", s(pass, "package_id"), "package_name", s(pass, "package_name"), "service_name", s(first, "name"),
                "provider_name", s(venue(st, s(first, "venue_id")), "name"), "venue_count", providers.size(), "sport_names", Routes.strings(sportNames),
                "t-c", s(pass, "tc"), "subtype", s(first, "subtype"), "discount", num(discountValue(pass)), "package_price", num(s(pass, "price")),
                "venue_data", venues, "sport_data", sportData);
        if (pass.has("app_discount")) out.add("app_discount", pass.get("app_discount"));
        return out;
    }

    private static List<JsonObject> passesCovering(Store st, String serviceId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject pass : all(st, "passes"))
            for (JsonElement e : pass.getAsJsonArray("services"))
                if (s(e.getAsJsonObject(), "service_id").equals(serviceId)) out.add(pass);
        return out;
    }

    /** The player's unexpired pass that covers the service and has sessions left, or null. */
    private static JsonObject holding(Store st, JsonObject player, String serviceId) {
        for (JsonObject h : all(st, "player_passes")) {
            JsonObject pass = st.find("passes", "id", s(h, "pass_id"));
            if (s(h, "player_id").equals(s(player, "id")) && passesCovering(st, serviceId).contains(pass)
                    && s(h, "expiry_date").compareTo(LocalDate.now().toString()) >= 0 && passUses(st, h).size() < num(s(pass, "sessions"))) return h;
        }
        return null;
    }

    private static List<JsonObject> passUses(Store st, JsonObject holding) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : all(st, "bookings")) if (s(b, "u_pass_id").equals(s(holding, "id"))) out.add(b);
        return out;
    }

    /** The service's pass and bulk offer, in the shape PassDataModel reads. */
    private static JsonObject passData(Store st, JsonObject sv) {
        List<JsonObject> passes = passesCovering(st, s(sv, "id"));
        JsonObject pass = passes.isEmpty() ? null : passes.get(0);
        return o("pass_id", pass == null ? JsonNull.INSTANCE : s(pass, "id"), "pass_type", pass == null ? 0 : (int) num(s(pass, "type")),
                "is_pass_available", pass == null ? 0 : 1, "pass_venue_count", pass == null ? 0 : pass.getAsJsonArray("services").size(),
                "pass_value", pass == null ? 0 : (int) num(s(pass, "price")), "is_bulk_available", 0);
    }

    // ---- offers and discounts ----

    private static JsonArray offers(Store st, String sportId) {
        JsonArray out = new JsonArray();
        for (JsonObject offer : all(st, "booking_offers"))
            if (sportId.isEmpty() || s(offer, "sport_id").isEmpty() || s(offer, "sport_id").equals(sportId)) out.add(offer);
        return out;
    }

    /** The discount object the list shows; a service without an offer has a zero one. */
    private static JsonObject appDiscount(JsonObject sv) {
        return sv.has("app_discount") ? sv.getAsJsonObject("app_discount") : o("type", "0", "value", "0", "value_type", "0", "max_value", "0");
    }

    private static String discountValue(JsonObject withOffer) {
        JsonObject d = withOffer.getAsJsonObject("app_discount");
        return d == null ? "0" : s(d, "type").equals("1") ? s(d, "value") : s(d, "max_value");
    }

    // ---- store look-ups ----

    static JsonObject venue(Store st, String id) {
        return st.find("venues", "id", id);
    }

    static JsonObject service(Store st, String id) {
        for (JsonObject sv : services(st)) if (s(sv, "id").equals(id)) return sv;
        return null;
    }

    static JsonObject pkg(Store st, String id) {
        for (JsonObject sv : services(st)) for (JsonObject pk : packagesOf(st, s(sv, "id"))) if (s(pk, "id").equals(id)) return pk;
        return null;
    }

    /**
     * The store keeps services inside their venue, and packages inside their service; these are
     * read-only views of them that also carry id, name and venue_id (service_id for a package).
     */
    static List<JsonObject> services(Store st) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : all(st, "venues"))
            if (v.has("services")) for (JsonElement e : v.getAsJsonArray("services")) {
                JsonObject sv = e.getAsJsonObject().deepCopy();
                sv.addProperty("id", s(sv, "service_id"));
                sv.addProperty("name", s(sv, "service_name"));
                sv.addProperty("venue_id", s(v, "id"));
                out.add(sv);
            }
        return out;
    }

    /** The service a request names (parent_service_id or service_id), else the venue's first. */
    private static JsonObject serviceOf(Store st, Map<String, String> p) {
        JsonObject sv = service(st, p(p, "parent_service_id", "service_id"));
        if (sv == null) for (JsonObject x : services(st)) if (sv == null && s(x, "venue_id").equals(p(p, "provider_id"))) sv = x;
        return sv;
    }

    static List<JsonObject> all(Store st, String collection) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.list(collection)) out.add(e.getAsJsonObject());
        return out;
    }

    private static List<JsonObject> packagesOf(Store st, String serviceId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : all(st, "venues"))
            if (v.has("services")) for (JsonElement e : v.getAsJsonArray("services"))
                if (s(e.getAsJsonObject(), "service_id").equals(serviceId) && e.getAsJsonObject().has("packages"))
                    for (JsonElement pk : e.getAsJsonObject().getAsJsonArray("packages")) {
                        JsonObject view = pk.getAsJsonObject().deepCopy();
                        view.addProperty("service_id", serviceId);
                        out.add(view);
                    }
        return out;
    }

    /** The lowest package price of a service, or "" when it has none. */
    static String minPrice(Store st, String serviceId) {
        double min = Double.MAX_VALUE;
        for (JsonObject pk : packagesOf(st, serviceId)) min = Math.min(min, num(s(pk, "price")));
        return min == Double.MAX_VALUE ? "" : money(min);
    }

    private static String subtypeMinPrice(Store st, String subtype) {
        double min = Double.MAX_VALUE;
        for (JsonObject sv : services(st)) if (s(sv, "subtype").equalsIgnoreCase(subtype)) min = Math.min(min, num(minPrice(st, s(sv, "id"))));
        return money(min);
    }

    /** One service of each sub-type (of the sport, or of all sports). */
    private static List<JsonObject> subtypeHeads(Store st, String sportId) {
        List<JsonObject> out = new ArrayList<>();
        Set<String> seen = new LinkedHashSet<>();
        for (JsonObject sv : services(st))
            if ((sportId.isEmpty() || s(sv, "sport_id").equals(sportId)) && seen.add(s(sv, "subtype").toLowerCase())) out.add(sv);
        return out;
    }

    private static Set<String> bookableSports(Store st) {
        Set<String> out = new LinkedHashSet<>();
        for (JsonObject sv : services(st)) if (Routes.sport(st, s(sv, "sport_id")) != null) out.add(s(sv, "sport_id"));
        return out;
    }

    private static List<String> amenityNames(Store st, JsonObject v) {
        List<String> out = new ArrayList<>();
        for (JsonObject a : all(st, "amenities")) if (Routes.stringList(v, "amenities").contains(s(a, "id"))) out.add(s(a, "value"));
        return out;
    }

    // ---- values ----

    static double num(String text) {
        try {
            return Double.parseDouble(text);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** An amount as the app shows it: "400" or "412.5". */
    static String money(double amount) {
        return amount == Math.rint(amount) ? String.valueOf((long) amount) : String.format(Locale.US, "%.2f", amount);
    }

    /** An object from key, value pairs (text, numbers, booleans, JSON, or null). */
    static JsonObject o(Object... kv) {
        JsonObject out = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) out.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Number) out.addProperty((String) kv[i], (Number) v);
            else if (v instanceof Boolean) out.addProperty((String) kv[i], (Boolean) v);
            else out.add((String) kv[i], v == null ? JsonNull.INSTANCE : new com.google.gson.JsonPrimitive(v.toString()));
        }
        return out;
    }

    /** The named request parameters as a record to store, with the time it came. */
    static JsonObject copy(Map<String, String> p, String... keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) out.addProperty(k, p(p, k));
        out.addProperty("created_at", Routes.now());
        return out;
    }

    /** Paytm's envelope: {"success":..,"response":{...}}. */
    private static JsonObject paytm(boolean ok, Object... kv) {
        JsonObject answer = Routes.result(ok, null);
        answer.add("response", o(kv));
        return answer;
    }
}
