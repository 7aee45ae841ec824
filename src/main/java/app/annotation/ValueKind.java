/*
 * Declares ten value-kind constants: NULL, seven primitive and string kinds, then ALL and
 * PRIMITIVE.
 */
package app.annotation;

public enum ValueKind {
    NULL,
    INT,
    LONG,
    FLOAT,
    DOUBLE,
    BOOLEAN,
    CHAR,
    STRING,
    ALL,
    PRIMITIVE
}
