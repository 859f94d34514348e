/*
 * Carries one module that Gson fills from content.json: a title, an image name and an ordered
 * chapter list, all read-only with no setters.
 */
package com.vellanex.grade12english;

import java.util.List;

/** One module: its title, image and chapters. */
public class AppBean {
    private String apptitle;
    private String appimagename;
    private List<ChepterBean> chepterlist;

    public String getApptitle() {
        return apptitle;
    }

    public String getAppimagename() {
        return appimagename;
    }

    public List<ChepterBean> getChepterlist() {
        return chepterlist;
    }
}
