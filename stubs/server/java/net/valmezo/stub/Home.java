/*
 * The replacement server's endpoints for the home tab and its pages (issue 9).
 */
package net.valmezo.stub;

final class Home {
    private Home() {
    }

    static void register(StubServer s) {
    }
}
