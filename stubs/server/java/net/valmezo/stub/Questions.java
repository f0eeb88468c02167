/*
 * The replacement server's endpoints for the question bank and the Q\&A tab (issue 13).
 */
package net.valmezo.stub;

final class Questions {
    private Questions() {
    }

    static void register(StubServer s) {
    }
}
