/*
 * Carries one flash card of a chapter as Gson fills it: an order number, the taksid value and an
 * HTML view string, all read-only.
 */
package com.vellanex.grade12english;

/** One flash card of a chapter. */
public class FlashcardBean {
    private int orderno;
    private int taksid;
    private String flashcardhtmlview;

    public int getOrderno() {
        return orderno;
    }

    public int getTaksid() {
        return taksid;
    }

    public String getFlashcardhtmlview() {
        return flashcardhtmlview;
    }
}
