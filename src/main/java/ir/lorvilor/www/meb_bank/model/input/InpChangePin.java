package ir.lorvilor.www.meb_bank.model.input;

public class InpChangePin extends InpBase {
}
