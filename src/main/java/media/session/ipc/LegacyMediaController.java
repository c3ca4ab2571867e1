/*
 * Empty subclass of LegacyMediaControllerBase that adds no members of its own.
 */
package media.session.ipc;

public class LegacyMediaController extends LegacyMediaControllerBase {}
