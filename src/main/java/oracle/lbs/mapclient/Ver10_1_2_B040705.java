/*
 * Declares an empty package-private class with no fields or methods.
 */
package oracle.lbs.mapclient;

class Ver10_1_2_B040705 {
}
