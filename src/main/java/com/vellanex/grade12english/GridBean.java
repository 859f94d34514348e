package com.vellanex.grade12english;

import android.graphics.Bitmap;

/** One grid cell: its image, title and done flag (1 shows the green tick). */
public class GridBean {
    private Bitmap image;
    private String imageText;
    private int greenflag;

    public GridBean(Bitmap image, String imageText, int greenflag) {
        this.image = image;
        this.imageText = imageText;
        this.greenflag = greenflag;
    }

    public Bitmap getImage() {
        return image;
    }

    public String getImageText() {
        return imageText;
    }

    public int getGreenflag() {
        return greenflag;
    }
}
