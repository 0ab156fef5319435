/*
 * Holds one chapter's start time and title, filled from JSON through the Gson field names, and
 * tells whether it is the end-credits chapter by exact title match.
 */
package com.bratebex.network_v2.api.dto.authorize;

import android.support.v4.media.e;
import android.text.TextUtils;

import androidx.room.util.a_2;

import com.google.gson.annotations.SerializedName;
public class VPChapter {

    /**
     * The match is case-sensitive, so a title such as "EndCredits" does not count.
     */
    private static final String CHAPTER_ENDCREDIT = "endcredits";
    @SerializedName("startTime")
    private int startTime;
    @SerializedName("title")
    private String title;

    private VPChapter() {

    }

    public int getStartTime() {
        return this.startTime;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isEndcreditsChapter(){
        // TextUtils.equals handles null, so a chapter with a null title returns false.
        return TextUtils.equals(this.title, CHAPTER_ENDCREDIT);
    }

    @Override
    public String toString() {
        StringBuilder builder = e.a("VPChapter{title='");
        a_2.a(builder, this.title, '\'', ", startTime='");
        builder.append(this.startTime);
        builder.append('\'');
        builder.append('}');
        return builder.toString();
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
