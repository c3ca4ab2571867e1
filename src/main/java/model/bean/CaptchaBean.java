/*
 * Class with no fields, used as the type of AppState.captchaData.
 */
package model.bean;

public class CaptchaBean {
}
