package model.bean;

/**
 * Passed to a footer callback when a footer button is tapped; it carries no data of its own.
 */
public class FooterClickEvent {
}
