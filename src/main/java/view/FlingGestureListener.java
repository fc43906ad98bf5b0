/*
 * Only the fling callback does any work. It sets the recycler view's fastFling flag from the
 * vertical fling speed. Every callback returns false, so no gesture is claimed as handled.
 */
package view;

import android.view.GestureDetector;
import android.view.MotionEvent;

class FlingGestureListener implements GestureDetector.OnGestureListener {
    CRecyclerView recyclerView;
    FlingGestureListener(CRecyclerView v){
        recyclerView = v;

    }

    //所有现实的点击，长按，滑动都会触发
    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    //ACTION_DOWN后，手指按压时间超过时限立即触发
    @Override
    public void onShowPress(MotionEvent e) {

    }

    //单击抬起时触发
    @Override
    public boolean onSingleTapUp(MotionEvent e) {

        return false;
    }

    //滑动时触发
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        return false;
    }

    //长按事件  手指按下触屏不离开 超过时限就会触发
    @Override
    public void onLongPress(MotionEvent e) {
    }

    // 纵向速度低于阈值时视为慢速滑动
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                            float velocityY) {
        // A threshold of zero turns the check off and leaves fastFling as it was.
        if(recyclerView.flingVelocityThreshold != 0f){
            // Only the size of the speed counts, not its direction: with a threshold of 4000, a
            // velocityY of -5000 has magnitude 5000 and marks a fast fling.
            if(Math.abs(velocityY) < recyclerView.flingVelocityThreshold) {
                recyclerView.fastFling = false;
            }else{
                recyclerView.fastFling = true;
            }
        }
        return false;
    }
}
