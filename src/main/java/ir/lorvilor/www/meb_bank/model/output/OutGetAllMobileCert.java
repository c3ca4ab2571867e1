/*
 * Holds a list of OutResultCertificateLog entries under the name certificates rather than result.
 */
package ir.lorvilor.www.meb_bank.model.output;

import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class OutGetAllMobileCert extends OutBase {
	
	/**
	 * Typed as ArrayList, so setCertificates accepts only that class, not just any List.
	 */
	public ArrayList<OutResultCertificateLog> certificates;

	public ArrayList<OutResultCertificateLog> getCertificates() {
		return certificates;
	}

	public void setCertificates(
			ArrayList<OutResultCertificateLog> certificates) {
		this.certificates = certificates;
	}
	
}
