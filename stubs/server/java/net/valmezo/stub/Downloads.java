/*
 * The replacement server's endpoints for offline downloads, lesson files and handouts (issue 11).
 */
package net.valmezo.stub;

final class Downloads {
    private Downloads() {
    }

    static void register(StubServer s) {
    }
}
