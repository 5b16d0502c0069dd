package app.ads;

import com.quavitec.famousgames.Activities.TestAdActivity;

import d.f.b.d.a.t.a_2;

/**
 * The activity argument is never stored, and a() does nothing.
 */
public class TestAdCallback extends a_2 {

    public TestAdCallback(TestAdActivity activity) {
       super();
    }

    @Override
    public void a() {

    }
}
