/*
 * Holds one article: an image link, title, description, body text and a state string, each with a
 * getter and setter. Access depends on the state alone: isVip and isFree compare it to fixed
 * literals, and setFree switches it to the free value.
 */
package com.evraro.happymod.model;

public class Article {
    private String mImageURL;
    private String mTitle;
    private String mDescription;
    private String mArticle;
    private String mState;

    /**
     * Only the state is set here; the image, title, description and body stay null until their
     * setters run.
     */
    public Article(String state) {
        mState = state;
    }

    public Article(String imageURL, String title, String description, String article, String state) {
        mImageURL = imageURL;
        mTitle = title;
        mDescription = description;
        mArticle = article;
        mState = state;
    }

    public String getmImageURL() {
        return mImageURL;
    }

    public void setmImageURL(String mImageURL) {
        this.mImageURL = mImageURL;
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getmDescription() {
        return mDescription;
    }

    public void setmDescription(String mDescription) {
        this.mDescription = mDescription;
    }

    public String getmArticle() {
        return mArticle;
    }

    public void setmArticle(String mArticle) {
        this.mArticle = mArticle;
    }

    public String getmState() {
        return mState;
    }

    public void setmState(String mState) {
        this.mState = mState;
    }

    /**
     * Calls equals on mState, so a null state throws NullPointerException. The match is
     * case-sensitive, so a state such as "VIP" counts as neither vip nor free.
     */
    public boolean isVip() {
        return mState.equals("vip");
    }

    public boolean isFree() {
        return mState.equals("free");
    }

    public void setFree() {
        mState = "free";
    }
}
