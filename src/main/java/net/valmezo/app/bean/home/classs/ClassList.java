/*
 * Reply of class/list: the project's featured classes. An entry (Parcelable) goes to
 * ClassInfoActivity; a_price is in fen, carousel and class_label are comma-separated.
 */
package net.valmezo.app.bean.home.classs;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * Only DataItemBean is Parcelable; the outer reply is read-only and its data list is null until
 * filled.
 */
public class ClassList {
    private int code;
    private List<DataItemBean> data;

    public int getCode() {
        return code;
    }

    public List<DataItemBean> getData() {
        return data;
    }

    /**
     * Carries nine fields through a Parcel; any field added here must also be written in
     * writeToParcel and read in the Parcel constructor, at the same position in both.
     */
    public static class DataItemBean implements Parcelable {
        private int id;
        private String name;
        private String descs;
        private int a_price;
        private String title_img;
        private String carousel;
        private String class_label;
        private String class_img;
        private String content_img;

        /**
         * Leaves every field at its default: 0 for id and a_price, null for the strings.
         */
        public DataItemBean() {
        }

        /**
         * The read order must match writeToParcel exactly: int, three strings... precisely id,
         * name, descs, a_price, then five strings; swapping two strings would mix their values
         * silently, and misplacing an int would misread every later field.
         */
        protected DataItemBean(Parcel in) {
            id = in.readInt();
            name = in.readString();
            descs = in.readString();
            // a_price is read as an int, so a fractional price cannot survive the trip.
            a_price = in.readInt();
            title_img = in.readString();
            carousel = in.readString();
            class_label = in.readString();
            class_img = in.readString();
            content_img = in.readString();
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDescs() {
            return descs;
        }

        public int getA_price() {
            return a_price;
        }

        public String getTitle_img() {
            return title_img;
        }

        public String getCarousel() {
            return carousel;
        }

        public String getClass_label() {
            return class_label;
        }

        public String getClass_img() {
            return class_img;
        }

        public String getContent_img() {
            return content_img;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeString(descs);
            dest.writeInt(a_price);
            dest.writeString(title_img);
            dest.writeString(carousel);
            dest.writeString(class_label);
            dest.writeString(class_img);
            dest.writeString(content_img);
        }

        @Override
        public int describeContents() {
            // 0 because only ints and strings are written, with no file descriptors.
            return 0;
        }

        /**
         * The platform looks this field up by name to recreate entries from a Parcel, so its name
         * and modifiers must not change.
         */
        public static final Creator<DataItemBean> CREATOR = new Creator<DataItemBean>() {
            @Override
            public DataItemBean createFromParcel(Parcel in) {
                return new DataItemBean(in);
            }

            @Override
            public DataItemBean[] newArray(int size) {
                // Returns an array of nulls sized as asked.
                return new DataItemBean[size];
            }
        };
    }
}
