/*
 * Three sizing constants with no fields or behaviour of their own.
 */
package app.carousel;

public enum ItemSizing
{
    FILL,
    WRAP,
    CIRCLE
}
