package functions;

import java.util.Map;

/**
 * Receives the results of a permission request.
 */
public interface PermissionResultHandler {

    /**
     * @param permissions Each requested permission mapped to whether it was granted.
     */
    void handle(Map permissions);
}
