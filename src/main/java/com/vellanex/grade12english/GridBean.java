package com.vellanex.grade12english;

import android.graphics.Bitmap;

/** One grid cell: its image, title and done flag (1 shows the green tick). */
public class GridBean {
    private Bitmap imageId;
    private String imageText;
    private int greenflag;

    public GridBean(Bitmap imageId, String imageText, int greenflag) {
        this.imageId = imageId;
        this.imageText = imageText;
        this.greenflag = greenflag;
    }

    public Bitmap getImageId() {
        return imageId;
    }

    public String getImageText() {
        return imageText;
    }

    public int getGreenflag() {
        return greenflag;
    }
}
