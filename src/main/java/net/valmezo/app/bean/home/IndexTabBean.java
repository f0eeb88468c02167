/*
 * Reply of funtable/list: the home page's function tabs; fun.types picks the screen a tab opens (1
 * classes, 2 trial lessons, 3 teachers, 4 laws).
 */
package net.valmezo.app.bean.home;

import java.util.List;

public class IndexTabBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private FunBean fun;

        public FunBean getFun() {
            return fun;
        }

        public static class FunBean {
            private String icon;
            private String name;
            private int types;

            public String getIcon() {
                return icon;
            }

            public String getName() {
                return name;
            }

            public int getTypes() {
                return types;
            }
        }
    }
}
