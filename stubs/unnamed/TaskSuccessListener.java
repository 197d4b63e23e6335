package unnamed;

/** Play services' OnSuccessListener: gets a task's result. */
public interface TaskSuccessListener {
    void onSuccess(Object result);
}
