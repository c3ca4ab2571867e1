package app.widget.code.input;

/** Integer resources of the code-input views. */
public class IntegerIds extends app.codeinput.IntegerIds {
}
