/*
 * Plain data holder for one danmu message: sender nickname, text content with an optional styled
 * form, a type code, avatar and level strings, and a count. Only content, type and nickname have
 * accessors here. The private avatar and level strings have no setters in this class.
 */
package com.live.fox.view.danmukux;

import android.text.SpannableString;

public class DanmuEntity {
    private String nickname;
    public CharSequence content;
    public SpannableString styledContent;
    private String avatar;
    public int type;
    private String tempLevel ;
    private String avatarOther;
    public Integer count;

    public CharSequence getContent() {
        return content;
    }

    public void setType(int i) {
        this.type = i;
    }

    public void setContent(CharSequence o) {
        this.content = o;
    }

    public void setNickname(String s) {
        this.nickname = s;
    }

    public String getNickname() {
        return nickname;
    }

    public int getType() {
        return type;
    }

    /**
     * The text leaves out styledContent and count.
     */
    @Override
    public String toString() {
        return "DanmuEntity{" +
                "content=" + content +
                ", nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", type=" + type +
                ", tempLevel='" + tempLevel + '\'' +
                ", avatarother='" + avatarOther + '\'' +
                '}';
    }


}
