/*
 * Declares an empty interface with no methods or constants.
 */
package app.result;

public interface ResultHolder {

}
