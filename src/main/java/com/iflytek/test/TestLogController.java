/*
 * Spring MVC controller with four test endpoints under /testlog: one returns a plain view, one
 * copies three request parameters into the model, one fails on purpose, and one writes text
 * directly to the response.
 */
package com.iflytek.test;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
public class TestLogController {

    @RequestMapping("/testlog/test.do")
    public String testLog(Model model){

        return "test";
    }

    @RequestMapping("/testlog/test1.do")
    public String testLog1(Model model,String param1,String param2,String param3){
        model.addAttribute("p1",param1);
        model.addAttribute("p2",param2);
        model.addAttribute("p3",param3);

        return "/result";
    }

    @RequestMapping("/testlog/test2.do")
    public void testLog2(Model model,String test2){
        // Deliberately throws a NullPointerException to exercise exception logging
        String test = null;
        test.indexOf(1);
    }

    @RequestMapping("/testlog/testblock.do")
    public void testBlock(HttpServletResponse response ,int i) throws IOException {
        response.getWriter().write("返回！");
    }
}
