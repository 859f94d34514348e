/*
 * Carries one channel as Gson fills it from the rootarray entry of content.json: a title, an image
 * name and its subjects, all read-only.
 */
package com.vellanex.grade12english;

import java.util.List;

/** One channel: its title, image and subjects. */
public class RootchannelBean {
    private String channelTitle;
    private String channelimage;
    private List<SubjectBean> subjectlist;

    public String getChannelTitle() {
        return channelTitle;
    }

    public String getChannelimage() {
        return channelimage;
    }

    public List<SubjectBean> getSubjectlist() {
        return subjectlist;
    }
}
