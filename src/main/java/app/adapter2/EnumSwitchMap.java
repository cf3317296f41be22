/*
 * Empty abstract class in this package that declares no members.
 */
package app.adapter2;

abstract class EnumSwitchMap {

}
