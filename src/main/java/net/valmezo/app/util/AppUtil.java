/*
 * Checks on Aria download tasks before they are acted on.
 */
package net.valmezo.app.util;

import com.arialyy.aria.core.common.AbsEntity;

public class AppUtil {

    /** A task entity is usable when it exists and has been saved (Aria gives unsaved ones id -1). */
    public static boolean chekEntityValid(AbsEntity entity) {
        return entity != null && entity.getId() != -1;
    }
}
