package unnamed;

/** Play services' OnFailureListener: gets a failed task's exception. */
public interface TaskFailureListener {
    void onFailure(Exception e);
}
