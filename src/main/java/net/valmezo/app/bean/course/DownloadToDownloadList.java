/*
 * Groups the finished downloads for the "已下载" page: by project, then subject type, then subject,
 * each subject holding its downloaded lessons (Course) in the order the store returned them. A
 * subject with its lessons travels to DownloadCourseListActivity as a Serializable extra.
 */
package net.valmezo.app.bean.course;

import com.bokecc.vod.data.DownloadInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The nested holders are filled only through getList below; each grouping holder starts with an
 * empty ArrayList, and getList adds to it through the getter, since no setter exists.
 */
public class DownloadToDownloadList {

    /**
     * Builds the project groups from the downloads, keeping the order in which each project,
     * subject type and subject is first met.
     */
    public List<ProjectWithSubjects> getList(List<DownloadInfo> infos) {
        // Null input gives an empty list rather than null, so callers can iterate the result
        // without a check.
        List<ProjectWithSubjects> projects = new ArrayList<>();
        if (infos == null) {
            return projects;
        }
        // Each record is placed by three linear searches, one per level, so the work grows with
        // the number of records times the number of groups already built.
        for (DownloadInfo info : infos) {
            ProjectWithSubjects project = null;
            for (ProjectWithSubjects p : projects) {
                // Projects are matched only by the int id; two records with the same project id
                // join one group whatever their other fields hold.
                if (p.getProject().getId() == info.getProId()) {
                    project = p;
                    break;
                }
            }
            if (project == null) {
                // A new project is appended at the end, so group order follows first appearance:
                // records with project ids 3, 5, 3 give groups [3, 5], and the second id-3 record
                // joins the first group.
                project = new ProjectWithSubjects(new Project(info.getProId()));
                projects.add(project);
            }

            SubjectTypeWithSubjects type = null;
            for (SubjectTypeWithSubjects t : project.getSubjects()) {
                // The search covers only the current project's types, so the same type id under
                // two projects gives two separate type groups.
                if (t.getType().getTypeId() == info.getSubjectTypeId()) {
                    type = t;
                    break;
                }
            }
            if (type == null) {
                // The type name comes from the first record met for this id; later records with
                // the same id but another name keep that first name.
                type = new SubjectTypeWithSubjects(new SubjectType(info.getSubjectTypeId(), info.getSubjectTypeName()));
                project.getSubjects().add(type);
            }

            SubjectWithCourses subject = null;
            for (SubjectWithCourses s : type.getSubjects()) {
                // Subjects are searched only within the current type, so one subject id under two
                // types gives two subject groups.
                if (s.getSubject().getId() == info.getSubjectId()) {
                    subject = s;
                    break;
                }
            }
            if (subject == null) {
                // As with types, the subject name is taken from the first record that creates the
                // group.
                subject = new SubjectWithCourses(new Subject(info.getSubjectId(), info.getSubject()));
                type.getSubjects().add(subject);
            }

            // Every record becomes exactly one Course, appended in input order, so a record listed
            // twice gives two Courses; the Course holds the same DownloadInfo reference it was
            // given.
            subject.getCourses().add(new Course(info.getTitle(), info));
        }
        return projects;
    }

    public static class Project implements Serializable {
        private final int id;

        public Project(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }

    public static class SubjectType implements Serializable {
        private final int typeId;
        private final String typeName;

        public SubjectType(int typeId, String typeName) {
            this.typeId = typeId;
            this.typeName = typeName;
        }

        public int getTypeId() {
            return typeId;
        }

        public String getTypeName() {
            return typeName;
        }
    }

    public static class Subject implements Serializable {
        private final int id;
        private final String name;

        public Subject(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /** One downloaded lesson: its title and the stored download record. */
    public static class Course implements Serializable {
        private final String name;
        private final DownloadInfo downloadInfo;

        public Course(String name, DownloadInfo downloadInfo) {
            this.name = name;
            this.downloadInfo = downloadInfo;
        }

        public String getName() {
            return name;
        }

        public DownloadInfo getDownloadInfo() {
            return downloadInfo;
        }
    }

    public static class ProjectWithSubjects implements Serializable {
        private final Project project;
        private final List<SubjectTypeWithSubjects> subjects = new ArrayList<>();

        public ProjectWithSubjects(Project project) {
            this.project = project;
        }

        public Project getProject() {
            return project;
        }

        public List<SubjectTypeWithSubjects> getSubjects() {
            return subjects;
        }
    }

    public static class SubjectTypeWithSubjects implements Serializable {
        private final SubjectType type;
        private final List<SubjectWithCourses> subjects = new ArrayList<>();

        public SubjectTypeWithSubjects(SubjectType type) {
            this.type = type;
        }

        public SubjectType getType() {
            return type;
        }

        public List<SubjectWithCourses> getSubjects() {
            return subjects;
        }
    }

    public static class SubjectWithCourses implements Serializable {
        private final Subject subject;
        private final List<Course> courses = new ArrayList<>();

        public SubjectWithCourses(Subject subject) {
            this.subject = subject;
        }

        public Subject getSubject() {
            return subject;
        }

        public List<Course> getCourses() {
            return courses;
        }
    }
}
