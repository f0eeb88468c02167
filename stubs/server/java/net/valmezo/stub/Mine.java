/*
 * The replacement server's endpoints for the mine tab and its screens (issue 14).
 */
package net.valmezo.stub;

final class Mine {
    private Mine() {
    }

    static void register(StubServer s) {
    }
}
