/*
 * The replacement server's endpoints for live classes, replays, open classes and trial lessons (issue 12).
 */
package net.valmezo.stub;

final class Live {
    private Live() {
    }

    static void register(StubServer s) {
    }
}
