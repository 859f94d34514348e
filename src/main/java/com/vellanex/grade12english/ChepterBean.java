/*
 * Carries one chapter as Gson fills it: a subtitle, an image name and four kinds of item, each
 * kind held as a flag plus a list. The chapter screen walks the kinds in the order video, quiz,
 * tutorial, flash card. For each kind whose flag is true, it adds one strip and grid entry per
 * list element.
 */
package com.vellanex.grade12english;

import java.util.List;

/** One chapter of a module, with its videos, quizzes, tutorials and flash cards. */
public class ChepterBean {
    private String subtitle;
    private String subimageview;
    /**
     * When this is false the chapter screen never reads the video list, so the list may then be
     * absent from the JSON and stay null.
     */
    private boolean videobool;
    private List<VideoBean> videolist;
    private boolean quizbool;
    private List<QuizBean> quizlist;
    private boolean tutorialbool;
    private List<TutorialBean> tutoriallist;
    private boolean cardbool;
    private List<FlashcardBean> flashcardlist;

    public String getSubtitle() {
        return subtitle;
    }

    public String getSubimageview() {
        return subimageview;
    }

    public boolean isVideobool() {
        return videobool;
    }

    public List<VideoBean> getVideolist() {
        return videolist;
    }

    public boolean isQuizbool() {
        return quizbool;
    }

    public List<QuizBean> getQuizlist() {
        return quizlist;
    }

    public boolean isTutorialbool() {
        return tutorialbool;
    }

    public List<TutorialBean> getTutoriallist() {
        return tutoriallist;
    }

    public boolean isCardbool() {
        return cardbool;
    }

    public List<FlashcardBean> getFlashcardlist() {
        return flashcardlist;
    }
}
