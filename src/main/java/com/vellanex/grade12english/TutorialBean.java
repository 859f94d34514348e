/*
 * Carries one tutorial of a chapter as Gson fills it: order number, taksid and an HTML view
 * string, all read-only.
 */
package com.vellanex.grade12english;

/** One tutorial of a chapter. */
public class TutorialBean {
    private int orderno;
    private int taksid;
    private String tutorialhtmlview;

    public int getOrderno() {
        return orderno;
    }

    public int getTaksid() {
        return taksid;
    }

    public String getTutorialhtmlview() {
        return tutorialhtmlview;
    }
}
