package app.common.net;

import n.b.b.l.f_2;

/**
 * Empty implementation of the networking library interface.
 */
public class NoOpCallback implements f_2 {
}
