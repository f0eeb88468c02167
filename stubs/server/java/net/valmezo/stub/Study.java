/*
 * The replacement server's endpoints for the study tab, lessons, records and favourites (issue 10).
 */
package net.valmezo.stub;

final class Study {
    private Study() {
    }

    static void register(StubServer s) {
    }
}
