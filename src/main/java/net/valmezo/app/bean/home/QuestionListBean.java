/*
 * Reply of quest_answer_stu/qa_list: one page of public questions with their answers; an entry
 * travels to QuestionInfoActivity as a Parcelable extra.
 */
package net.valmezo.app.bean.home;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * Only DatasBean can be parcelled; the outer bean and DataBean are read-only holders.
 */
public class QuestionListBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * list holds one page of entries and is null until filled.
     */
    public static class DataBean {
        private List<DatasBean> list;

        public List<DatasBean> getList() {
            return list;
        }
    }

    /**
     * Implements Parcelable so an entry can be passed in an Intent; all six fields make the round
     * trip.
     */
    public static class DatasBean implements Parcelable {
        private String user_name;
        private int at;
        private String quest;
        private String answer_name;
        private int rep_at;
        private String answer;

        /**
         * Leaves every field at its default value: null strings and 0 ints.
         */
        public DatasBean() {
        }

        /**
         * Reads the fields in the exact order writeToParcel writes them (string, int, string,
         * string, int, string); moving one line in either method would shift every later field
         * into the wrong slot.
         */
        protected DatasBean(Parcel in) {
            user_name = in.readString();
            at = in.readInt();
            quest = in.readString();
            answer_name = in.readString();
            rep_at = in.readInt();
            answer = in.readString();
        }

        public String getUser_name() {
            return user_name;
        }

        public int getAt() {
            return at;
        }

        public String getQuest() {
            return quest;
        }

        public String getAnswer_name() {
            return answer_name;
        }

        public int getRep_at() {
            return rep_at;
        }

        public String getAnswer() {
            return answer;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(user_name);
            dest.writeInt(at);
            dest.writeString(quest);
            dest.writeString(answer_name);
            dest.writeInt(rep_at);
            dest.writeString(answer);
        }

        @Override
        public int describeContents() {
            // Returns 0 because the parcel carries only strings and ints, with no file
            // descriptors.
            return 0;
        }

        /**
         * The platform finds this field by the name CREATOR to rebuild entries; it must stay
         * public static final.
         */
        public static final Creator<DatasBean> CREATOR = new Creator<DatasBean>() {
            @Override
            public DatasBean createFromParcel(Parcel in) {
                return new DatasBean(in);
            }

            @Override
            public DatasBean[] newArray(int size) {
                // Returns an array of nulls of the requested size, as the Parcelable contract
                // expects.
                return new DatasBean[size];
            }
        };
    }
}
