/*
 * Draws a placeholder of the accounts list: two header bars and four outlined white cards, each
 * holding an avatar square and three text bars of falling width. All bars share one paint whose
 * gradient a repeating animator slides sideways, giving a moving highlight. Size changes rebuild
 * the gradient and restart the animation. Window, visibility and direction callbacks start or stop
 * it, while setRtl only mirrors the layout.
 */
package ir.lorvilor.www.meb_bank.ui.accounts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.view.ViewCompat;

/** اسکلت شیمر برای فهرست حساب‌ها: عنوان بخش‌ها و ردیف‌های حساب. */
public class AccountsSkeletonView extends View {
  private final Paint shimmerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint cardPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Matrix matrix = new Matrix();
  private final RectF rect = new RectF();
  /**
   * offset is the animator's gradient shift in pixels; gradientWidth is the band width set in
   * onSizeChanged.
   */
  private LinearGradient shader; private ValueAnimator animator; private float offset, gradientWidth; private boolean rtl;

  public AccountsSkeletonView(Context c, AttributeSet a) { this(c, a, 0); }
  public AccountsSkeletonView(Context c, AttributeSet a, int s) {
    super(c, a, s); cardPaint.setStyle(Paint.Style.FILL); cardPaint.setColor(Color.WHITE);
    strokePaint.setStyle(Paint.Style.STROKE); strokePaint.setStrokeWidth(dp(1)); strokePaint.setColor(Color.rgb(232,234,237));
  }
  /**
   * Converts dp to pixels, e.g. dp(32) at density 3.0 gives 96 px.
   */
  private float dp(float v) { return v * getResources().getDisplayMetrics().density; }
  private void drawCard(Canvas c,float l,float t,float r,float b){ rect.set(l,t,r,b); c.drawRoundRect(rect,dp(10),dp(10),cardPaint); c.drawRoundRect(rect,dp(10),dp(10),strokePaint); }
  /**
   * Text bars scale with the space beside the avatar but are capped. On a 360dp-wide LTR view,
   * textStart 95dp and right 328dp leave 233dp, so widths are 160, 132 and 112dp. Math.max(0, ...)
   * keeps widths nonnegative on very narrow views.
   */
  private void drawListRow(Canvas c,Paint p,float y){
    float avatar=dp(47), start=dp(32); if(rtl) start=getWidth()-start-avatar;
    rect.set(start,y+dp(16),start+avatar,y+dp(16)+avatar); c.drawRoundRect(rect,dp(12),dp(12),p);
    // In RTL the text block ends before the avatar; otherwise it ends at the right padding.
    float textStart=rtl?dp(32):start+avatar+dp(16), endPad=rtl?dp(16):dp(32), right=(rtl?start:getWidth())-endPad, available=Math.max(0,right-textStart), l1=Math.min(dp(160),available*.72f);
    // In RTL each bar is right-aligned to the gap before the avatar, so shorter bars hug the
    // avatar.
    if(rtl) textStart=right-l1;
    rect.set(textStart,y+dp(16),textStart+l1,y+dp(28)); c.drawRoundRect(rect,dp(5),dp(5),p);
    float l2=Math.min(dp(132),available*.62f), s2=rtl? right-l2:textStart; rect.set(s2,y+dp(42),s2+l2,y+dp(52)); c.drawRoundRect(rect,dp(4),dp(4),p);
    float l3=Math.min(dp(112),available*.55f), s3=rtl? right-l3:textStart; rect.set(s3,y+dp(70),s3+l3,y+dp(81)); c.drawRoundRect(rect,dp(4),dp(4),p);
  }
  /**
   * A 104dp by 12dp bar, 20dp in from the start side.
   */
  private void drawHeaderBar(Canvas c,Paint p,float y){ float w=dp(104), l=rtl?getWidth()-dp(20)-w:dp(20); rect.set(l,y,l+w,y+dp(12)); c.drawRoundRect(rect,dp(5),dp(5),p); }
  /**
   * Records the running state before ending, so a running shimmer is resumed after rebuilding.
   */
  private void restartShimmer(){ boolean r=animator!=null&&animator.isRunning(); endShimmer(); if(r||getVisibility()==VISIBLE) post(this::beginShimmer); }
  /**
   * Waits until attached, visible, sized and not already running. The range overshoots each edge
   * by gradientWidth so the band fully crosses.
   */
  public void beginShimmer(){ if(!ViewCompat.isAttachedToWindow(this)||getVisibility()!=VISIBLE||getWidth()==0||(animator!=null&&animator.isRunning())) return; boolean cur=getLayoutDirection()==LAYOUT_DIRECTION_RTL; animator=ValueAnimator.ofFloat(cur?getWidth()+gradientWidth:-gradientWidth,cur?-gradientWidth:getWidth()+gradientWidth); animator.setDuration(1350); animator.setInterpolator(new LinearInterpolator()); animator.setRepeatCount(ValueAnimator.INFINITE); animator.addUpdateListener(a->{offset=(float)a.getAnimatedValue(); postInvalidateOnAnimation();}); animator.start(); }
  /**
   * Nulling forces beginShimmer to create a fresh animator with current width and direction.
   */
  public void endShimmer(){ if(animator==null) return; animator.cancel(); animator.removeAllUpdateListeners(); animator=null; }
  @Override protected void onAttachedToWindow(){ super.onAttachedToWindow(); post(this::beginShimmer); }
  @Override protected void onDetachedFromWindow(){ endShimmer(); super.onDetachedFromWindow(); }
  /**
   * Header bars sit 25dp above the first two cards. With no shader yet, only the cards are drawn.
   */
  @Override protected void onDraw(Canvas c){ super.onDraw(c); drawCard(c,dp(16),dp(42),getWidth()-dp(16),dp(145)); drawCard(c,dp(16),dp(187),getWidth()-dp(16),dp(290)); drawCard(c,dp(16),dp(298),getWidth()-dp(16),dp(401)); drawCard(c,dp(16),dp(409),getWidth()-dp(16),dp(512)); if(shader==null) return; matrix.reset(); matrix.setTranslate(offset,0); shader.setLocalMatrix(matrix); Paint p=shimmerPaint; drawHeaderBar(c,p,dp(17)); drawListRow(c,p,dp(42)); drawHeaderBar(c,p,dp(162)); drawListRow(c,p,dp(187)); drawListRow(c,p,dp(298)); drawListRow(c,p,dp(409)); }
  @Override public void onRtlPropertiesChanged(int d){ super.onRtlPropertiesChanged(d); restartShimmer(); invalidate(); }
  /**
   * The band is 180dp or 48% of the width, whichever is larger, lightest at its midpoint, with
   * CLAMP keeping base gray outside it.
   */
  @Override protected void onSizeChanged(int w,int h,int ow,int oh){ super.onSizeChanged(w,h,ow,oh); gradientWidth=Math.max(dp(180),w*.48f); shader=new LinearGradient(0,0,gradientWidth,gradientWidth*.18f,new int[]{Color.rgb(226,229,234),Color.rgb(226,229,234),Color.rgb(248,249,251),Color.rgb(226,229,234),Color.rgb(226,229,234)},new float[]{0,.28f,.5f,.72f,1},Shader.TileMode.CLAMP); shimmerPaint.setShader(shader); restartShimmer(); }
  /**
   * Posting defers beginShimmer until visibility and width have settled.
   */
  @Override protected void onVisibilityChanged(View v,int visibility){ super.onVisibilityChanged(v,visibility); if(visibility==VISIBLE) post(this::beginShimmer); else endShimmer(); }
  /**
   * Redraws without touching the animator, since sweep direction comes from getLayoutDirection.
   */
  public void setRtl(boolean value){ if(rtl==value) return; rtl=value; invalidate(); }
}
