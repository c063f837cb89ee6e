package com.ss.sportido.models;

import java.io.Serializable;

/**
 * A batch's timing within a payment (PaymentModel's pay_slot_model). No caller reads its fields yet.
 */
public class BatchTimingModel implements Serializable {
}
