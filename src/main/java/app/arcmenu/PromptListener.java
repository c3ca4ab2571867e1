package app.arcmenu;

/**
 * Handed to AppHelper.showPrompt by the screens that show a hint prompt.
 */
public interface PromptListener {
}
