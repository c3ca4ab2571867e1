package ir.lorvilor.www.meb_bank.model.input;

public class InpBlockCard extends InpBase {
}
