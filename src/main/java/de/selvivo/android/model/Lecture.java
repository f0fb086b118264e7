/*
 * Realm-stored lecture keyed by a uid made from its numeric id by getLuid. Server copies are
 * merged into stored ones through update, called from Course.updateLocalLecture, which overwrites
 * titles and any lists sent but keeps file size, product id and download fields. The download
 * state is persisted as an enum name string and converted back on read; requestStatusCode is
 * neither stored by Realm nor serialized.
 */
package de.selvivo.android.model;

import de.selvivo.android.service.response.ResponseStatusCode;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

/**
 * A lecture (one video) with its comments, notes, learn materials, questions and the local
 * download state of its video. Its uid is the text of its numeric content id.
 */
public class Lecture extends RealmObject {

    @PrimaryKey
    private String uId;
    private String title;
    private String normalizedTitle;
    private int fileSize;
    private String productId;
    /**
     * Holds DownloadState.name() or null; read and written only through saveDownloadState and
     * getDownloadState.
     */
    private String downloadState;
    private long lastDownloadId;
    private RealmList<Comment> comments;
    private RealmList<LearnMaterial> learnMaterials;
    private RealmList<Note> notes;
    private RealmList<Question> questions;
    /**
     * Ignored by Realm and transient, so this request outcome lives only in memory on this object.
     */
    @Ignore
    private transient ResponseStatusCode requestStatusCode;

    public Lecture() {
    }

    public Lecture(ResponseStatusCode requestStatusCode) {
        this.requestStatusCode = requestStatusCode;
    }

    public Lecture(String uId, String title, String normalizedTitle) {
        this.uId = uId;
        this.title = title;
        this.normalizedTitle = normalizedTitle;
    }

    public static Lecture getLecture(Realm realm, String uId) {
        return realm.where(Lecture.class).equalTo("uId", uId).findFirst();
    }

    /**
     * Turns a numeric id into a uid, e.g. 42 becomes "42".
     */
    public static String getLuid(int id) {
        return String.valueOf(id);
    }

    /**
     * Takes the server's title and the lists it sent; the local download data is kept.
     */
    void update(Lecture lecture) {
        // Titles are overwritten even when the server sends null; lists are replaced only when
        // sent, so an absent list keeps the stored one.
        title = lecture.title;
        normalizedTitle = lecture.normalizedTitle;
        if (lecture.comments != null) {
            comments = lecture.comments;
        }
        if (lecture.learnMaterials != null) {
            learnMaterials = lecture.learnMaterials;
        }
        if (lecture.notes != null) {
            notes = lecture.notes;
        }
        if (lecture.questions != null) {
            questions = lecture.questions;
        }
    }

    /**
     * Must run inside a transaction; null clears the state.
     */
    public void saveDownloadState(DownloadState downloadState) {
        // E.g. PAUSED is stored as "PAUSED".
        this.downloadState = downloadState != null ? downloadState.name() : null;
    }

    public DownloadState getDownloadState() {
        // valueOf throws IllegalArgumentException if the stored text is not a DownloadState name.
        return downloadState != null ? DownloadState.valueOf(downloadState) : null;
    }

    public long getLastDownloadId() {
        return lastDownloadId;
    }

    public String getUId() {
        return uId;
    }

    public String getTitle() {
        return title;
    }

    public String getNormalizedTitle() {
        return normalizedTitle;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public RealmList<Comment> getComments() {
        // Created on first read; on a managed lecture this assignment needs an open write
        // transaction.
        if (comments == null) {
            comments = new RealmList<>();
        }
        return comments;
    }

    public void setComments(RealmList<Comment> comments) {
        this.comments = comments;
    }

    public RealmList<LearnMaterial> getLearnMaterials() {
        // Unlike getComments, returns null when no list was ever set; getNotes behaves the same
        // way.
        return learnMaterials;
    }

    public void setLearnMaterials(RealmList<LearnMaterial> learnMaterials) {
        this.learnMaterials = learnMaterials;
    }

    public RealmList<Note> getNotes() {
        return notes;
    }

    public void setNotes(RealmList<Note> notes) {
        this.notes = notes;
    }

    public RealmList<Question> getQuestions() {
        if (questions == null) {
            questions = new RealmList<>();
        }
        return questions;
    }

    public void setQuestions(RealmList<Question> questions) {
        this.questions = questions;
    }

    public ResponseStatusCode getRequestStatusCode() {
        return requestStatusCode;
    }

    public void setRequestStatusCode(ResponseStatusCode requestStatusCode) {
        this.requestStatusCode = requestStatusCode;
    }
}
