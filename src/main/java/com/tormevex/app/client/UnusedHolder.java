/*
 * Declares an empty package-private class with no members.
 */
package com.tormevex.app.client;

class UnusedHolder {
}
