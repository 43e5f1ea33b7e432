/*
 * Declares an empty class, Placeholder, with no members.
 */
package placeholder

class Placeholder {

}
