package app.model.bean;

/**
 * A value chosen in a list, handed to ScrollScreen.valueCallback together with its position.
 */
public class ValueItem {
}
