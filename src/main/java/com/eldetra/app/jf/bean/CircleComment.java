/*
 * Pairs a num String with one CommentItem, exposing both through plain getters and setters.
 */
package com.eldetra.app.jf.bean;

public class CircleComment {

    private String num;
    private CommentItem comment;

    public CommentItem getComment() {
        return this.comment;
    }

    public String getNum() {
        return this.num;
    }

    public void setComment(CommentItem comment) {
        this.comment = comment;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
