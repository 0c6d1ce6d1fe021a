/*
 * Carries update details (download address, size, log, version name and code, a compel flag and
 * target app texts) and can be written to and read from an Android Parcel. The Parcel constructor
 * and writeToParcel form a pair: the constructor reads eleven values in exactly the order
 * writeToParcel writes them, and CREATOR lets the framework call that constructor. The only
 * constructor takes a Parcel, so every instance is built from one.
 */
package com.ixroria.optimize.guess.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdateBean implements Parcelable {

    private String down_url;
    private String size;
    private String update_log;
    private String version;
    private int version_code;
    private int compel_update;
    private String to_package_name;
    private String tips_txt;
    private String tips_but_txt;
    private String to_icon;
    private String to_name;

    /**
     * Reads must mirror writeToParcel field by field. Swapping two readString calls silently mixes
     * up strings, and moving a readInt among the strings shifts every later value.
     */
    public UpdateBean(Parcel in) {
        down_url = in.readString();
        size = in.readString();
        update_log = in.readString();
        version = in.readString();
        version_code = in.readInt();
        compel_update = in.readInt();
        to_package_name = in.readString();
        tips_txt = in.readString();
        tips_but_txt = in.readString();
        to_icon = in.readString();
        to_name = in.readString();
    }

    /**
     * Parcelable requires this public static CREATOR field; without it, unmarshalling an
     * UpdateBean from a Parcel fails.
     */
    public static final Creator<UpdateBean> CREATOR = new Creator<UpdateBean>() {
        @Override
        public UpdateBean createFromParcel(Parcel in) {
            return new UpdateBean(in);
        }

        @Override
        public UpdateBean[] newArray(int size) {
            return new UpdateBean[size];
        }
    };

    public int getCompel_update() {
        return compel_update;
    }

    public String getDown_url() {
        return down_url;
    }

    public String getSize() {
        return size;
    }

    public String getTips_but_txt() {
        return tips_but_txt;
    }

    public String getTips_txt() {
        return tips_txt;
    }

    public String getTo_icon() {
        return to_icon;
    }

    public String getTo_name() {
        return to_name;
    }

    public String getTo_package_name() {
        return to_package_name;
    }

    public String getUpdate_log() {
        return update_log;
    }

    public String getVersion() {
        return version;
    }

    public int getVersion_code() {
        return version_code;
    }

    public void setCompel_update(int compel_update) {
        this.compel_update = compel_update;
    }

    public void setDown_url(String down_url) {
        this.down_url = down_url;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setTips_but_txt(String tips_but_txt) {
        this.tips_but_txt = tips_but_txt;
    }

    public void setTips_txt(String tips_txt) {
        this.tips_txt = tips_txt;
    }

    public void setTo_icon(String to_icon) {
        this.to_icon = to_icon;
    }

    public void setTo_name(String to_name) {
        this.to_name = to_name;
    }

    public void setTo_package_name(String to_package_name) {
        this.to_package_name = to_package_name;
    }

    public void setUpdate_log(String update_log) {
        this.update_log = update_log;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersion_code(int version_code) {
        this.version_code = version_code;
    }

    @Override
    public int describeContents() {
        // 0 means no flagged special objects, such as file descriptors, are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(down_url);
        dest.writeString(size);
        dest.writeString(update_log);
        dest.writeString(version);
        dest.writeInt(version_code);
        dest.writeInt(compel_update);
        dest.writeString(to_package_name);
        dest.writeString(tips_txt);
        dest.writeString(tips_but_txt);
        dest.writeString(to_icon);
        dest.writeString(to_name);
    }
}
