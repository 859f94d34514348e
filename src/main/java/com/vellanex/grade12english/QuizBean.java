/*
 * Carries one quiz of a chapter as Gson fills it: order number, taksid and an HTML view string,
 * all read-only.
 */
package com.vellanex.grade12english;

/** One quiz of a chapter. */
public class QuizBean {
    private int orderno;
    private int taksid;
    private String quizhtmlview;

    public int getOrderno() {
        return orderno;
    }

    public int getTaksid() {
        return taksid;
    }

    public String getQuizhtmlview() {
        return quizhtmlview;
    }
}
