/*
 * The message the mock-exam page sends through its JavaScript bridge (nativeShare): the action name
 * (back, submit, error, askTeacher, onKeyDown) and a type number. Read by DoSimulatedExamActivity.
 */
package net.valmezo.app.bean;

public class Bridge {
    private String name;
    private int type;

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
