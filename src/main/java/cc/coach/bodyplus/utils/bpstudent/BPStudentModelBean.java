/*
 * Holds one student's profile and class statistics as text values, plus an optional bean for the
 * day's courses. Instances are placed in an indexed list through getIndex, which hands back
 * sortLetters unchanged. The nested converter turns the day's course bean into a JSON string and
 * back with Gson, so it can be stored as a single text column. Both directions map null to null,
 * so a student without today's classes is stored and read back as null, not as an empty object.
 */
package cc.coach.bodyplus.utils.bpstudent;

import cc.coach.bodyplus.widget.studentListView.widget.Indexable;

import com.google.gson.Gson;

import java.io.Serializable;

import org.greenrobot.greendao.converter.PropertyConverter;

public class BPStudentModelBean implements Indexable, Serializable {
    /**
     * Fixed serial version: changing it makes instances serialized with the old value fail to
     * deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = 5566871008L;

    /**
     * Boxed so it can stay null until a value is assigned.
     */
    private Long id;
    /**
     * Numeric-looking fields such as age, height, heart rates and class counts are kept as
     * strings, and nothing in this class parses or checks them, so callers must handle null, empty
     * or non-numeric text.
     */
    String studentId;
    String starTag;
    String nickname;
    String remarkName;
    String gender;
    String avatarUrl;
    String age;
    String height;
    String weight;
    String restHeartRate;
    String maxHeartRate;
    String courseNum;
    String classTime;
    String classKCal;
    String classTrimp;
    /**
     * Serves as the index key through getIndex; when it is null, the item's index is null as well.
     */
    String sortLetters;
    String mobile;

    private BPStudentDayCourseBean todayClasses;


    /**
     * Shorter form that leaves mobile and todayClasses null, so they must be set afterwards
     * through their setters.
     */
    public BPStudentModelBean(Long id, String studentId, String starTag, String nickname, String remarkName, String gender, String avatarUrl, String age, String height, String weight, String restHeartRate, String maxHeartRate, String courseNum, String classTime, String classKCal, String classTrimp, String sortLetters) {
        this.id = id;
        this.studentId = studentId;
        this.starTag = starTag;
        this.nickname = nickname;
        this.remarkName = remarkName;
        this.gender = gender;
        this.avatarUrl = avatarUrl;
        this.age = age;
        this.height = height;
        this.weight = weight;
        this.restHeartRate = restHeartRate;
        this.maxHeartRate = maxHeartRate;
        this.courseNum = courseNum;
        this.classTime = classTime;
        this.classKCal = classKCal;
        this.classTrimp = classTrimp;
        this.sortLetters = sortLetters;
    }

    /**
     * Leaves every field null until setters fill them.
     */
    public BPStudentModelBean() {}

    /**
     * Full form, setting every field including mobile and todayClasses; the course bean reference
     * is stored as given.
     */
    public BPStudentModelBean(Long id, String studentId, String starTag,
            String nickname, String remarkName, String gender, String avatarUrl,
            String age, String height, String weight, String restHeartRate,
            String maxHeartRate, String courseNum, String classTime,
            String classKCal, String classTrimp, String sortLetters, String mobile,
            BPStudentDayCourseBean todayClasses) {
        this.id = id;
        this.studentId = studentId;
        this.starTag = starTag;
        this.nickname = nickname;
        this.remarkName = remarkName;
        this.gender = gender;
        this.avatarUrl = avatarUrl;
        this.age = age;
        this.height = height;
        this.weight = weight;
        this.restHeartRate = restHeartRate;
        this.maxHeartRate = maxHeartRate;
        this.courseNum = courseNum;
        this.classTime = classTime;
        this.classKCal = classKCal;
        this.classTrimp = classTrimp;
        this.sortLetters = sortLetters;
        this.mobile = mobile;
        this.todayClasses = todayClasses;
    }

    @Override
    public String getIndex() {
        return sortLetters;
    }


    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getStarTag() {
        return starTag;
    }

    public void setStarTag(String starTag) {
        this.starTag = starTag;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getAge() {
        return age;
    }

    /**
     * The value passed is stored in age, and getAge returns it unchanged.
     */
    public void setAge(String birthday) {
        this.age = birthday;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getRestHeartRate() {
        return restHeartRate;
    }

    public void setRestHeartRate(String restHeartRate) {
        this.restHeartRate = restHeartRate;
    }

    public String getMaxHeartRate() {
        return maxHeartRate;
    }

    public void setMaxHeartRate(String maxHeartRate) {
        this.maxHeartRate = maxHeartRate;
    }

    public String getCourseNum() {
        return courseNum;
    }

    public void setCourseNum(String courseNum) {
        this.courseNum = courseNum;
    }

    public String getClassTime() {
        return classTime;
    }

    public void setClassTime(String classTime) {
        this.classTime = classTime;
    }

    public String getClassKCal() {
        return classKCal;
    }

    public void setClassKCal(String classKCal) {
        this.classKCal = classKCal;
    }

    public String getClassTrimp() {
        return classTrimp;
    }

    public void setClassTrimp(String classTrimp) {
        this.classTrimp = classTrimp;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public BPStudentDayCourseBean getTodayClasses() {
        return this.todayClasses;
    }

    /**
     * Clearing and replacing the course bean both lock on this instance; after a reset, the
     * converter writes null for the column.
     */
    public synchronized void resetTodayClasses() {
        this.todayClasses = null;
    }

    public synchronized void setTodayClasses(BPStudentDayCourseBean list) {
        this.todayClasses = list;
    }

    public String getMobile() {
        return this.mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /** Stores the day's course bean as a JSON string column. */
    public static class BPStudentDayCourseBeanConverter implements PropertyConverter<BPStudentDayCourseBean, String> {

        @Override
        public BPStudentDayCourseBean convertToEntityProperty(String databaseValue) {
            // A null column gives a null bean; any other text is parsed by a new Gson instance
            // into a fresh bean, and malformed JSON makes Gson throw a JsonSyntaxException.
            return databaseValue == null ? null : new Gson().fromJson(databaseValue, BPStudentDayCourseBean.class);
        }

        @Override
        public String convertToDatabaseValue(BPStudentDayCourseBean entityProperty) {
            // A null bean becomes a null column value, while any other bean is written by a new
            // Gson instance as its JSON text.
            return entityProperty == null ? null : new Gson().toJson(entityProperty);
        }
    }
}
